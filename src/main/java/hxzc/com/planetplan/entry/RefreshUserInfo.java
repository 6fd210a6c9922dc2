/*
 * Immutable event holding one message string, set when it is constructed.
 */
package hxzc.com.planetplan.entry;

/**
 * EventBus 事件：刷新用户资料
 */
public class RefreshUserInfo {
    private String message;

    public RefreshUserInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
