/*
 * Application entry class; all behaviour comes from BaseApplication.
 */
package chameleon.app;

import app.injection.BaseApplication;

public final class ColorsApplication extends BaseApplication {
}
