package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (MobSDK, not served): never authorised; asking for the user
 * (the WeChat sign-in) answers cancelled through the listener's onCancel.
 */
public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) listener.onCancel(this, ACTION_USER_INFOR);
    }

    public PlatformDb getDb() {
        return db;
    }
}
