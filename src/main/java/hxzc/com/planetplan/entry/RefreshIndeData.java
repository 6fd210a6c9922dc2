/*
 * Immutable event holding one message string, set when it is constructed.
 */
package hxzc.com.planetplan.entry;

/**
 * EventBus 事件：刷新首页数据
 */
public class RefreshIndeData {
    private String mseeage;

    public RefreshIndeData(String mseeage) {
        this.mseeage = mseeage;
    }

    public String getMseeage() {
        return mseeage;
    }
}
