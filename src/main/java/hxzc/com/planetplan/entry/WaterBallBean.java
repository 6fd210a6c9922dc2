/*
 * Value object whose public fields are set in one constructor call. Four of the five arguments are
 * strings, so putting them in the wrong order still compiles.
 */
package hxzc.com.planetplan.entry;

/**
 * 首页的水晶球
 */
public class WaterBallBean {
    public String number;      //数量
    public String text;        //占位球显示的文字，如"生长中"
    public String record_id;   //记录 id
    public boolean isGrowing;  //占位球（生长中），不可收取
    public String type;        //来源

    public WaterBallBean(String number, String text, String record_id, boolean isGrowing, String type) {
        this.number = number;
        this.text = text;
        this.record_id = record_id;
        this.isGrowing = isGrowing;
        this.type = type;
    }
}
