// Stands in for the app's backend: one user account kept in PlanetServer's memory.
package planetserver;

/**
 * 用户：账号、资料、银行卡、邀请关系与各项余额（测试可直接读写这些字段）。
 */
public class User {
    public String id;
    public String mobile;
    public String password;
    public String nickname = "";
    public String sex = "";
    public String province = "";
    public String city = "";
    public String logo = "";
    public String realname = "";
    public String idCard = "";
    public String bankUser = "";     // 开户银行
    public String bankCard = "";
    public String bankAddress = "";  // 开户支行
    public String bankName = "";     // 持卡人
    public String inviteCode;
    public String inviterUid;
    public double totalCalculate;    // 算力
    public double gscb;              // 能量
    public double crystal;           // 能晶
    public double gsccStone;         // 红包（晶石）
    public int fjTicket;             // 分解券
    public String calculateGradeRemark = "一星";
}
