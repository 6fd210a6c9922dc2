/*
 * Immutable event holding one message string, set when it is constructed.
 */
package hxzc.com.planetplan.entry;

/**
 * EventBus 事件：刷新头像
 */
public class RefreshLogo {
    private String message;

    public RefreshLogo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
