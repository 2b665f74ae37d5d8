package tasks;

/**
 * Stand-in for play-services-tasks' OnCompleteListener (not served): called once the licence
 * screen's load has finished.
 */
public interface LicenseLoader {
    void loadLicenses(LicenseCallback callback);
}
