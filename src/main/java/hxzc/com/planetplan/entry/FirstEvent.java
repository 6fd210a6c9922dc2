/*
 * Immutable event holding one message string, set when it is constructed.
 */
package hxzc.com.planetplan.entry;

/**
 * EventBus 事件：切换主页 tab（ok 应用中心，assets 资产）
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
