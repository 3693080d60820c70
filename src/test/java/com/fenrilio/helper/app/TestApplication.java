package com.fenrilio.helper.app;

/**
 * The framework's Application for tests until the app's BaseApplication compiles.
 */
@AppInit(name = "test")
public class TestApplication extends AppApplication {
}
