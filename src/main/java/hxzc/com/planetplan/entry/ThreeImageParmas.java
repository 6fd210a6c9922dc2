/*
 * Has no getters: Gson serializes the private fields directly, so the JSON keys are front, back
 * and hand.
 */
package hxzc.com.planetplan.entry;

/**
 * 实名认证的三张图片（OSS key），转成 JSON 提交
 */
public class ThreeImageParmas {
    private String front;
    private String back;
    private String hand;

    public ThreeImageParmas(String front, String back, String hand) {
        this.front = front;
        this.back = back;
        this.hand = hand;
    }
}
