package tasks;

/**
 * Stand-in for play-services-tasks' Task (not served): the finished load handed to a
 * LicenseLoader. The project reads nothing of it.
 */
public interface LicenseCallback {
}
