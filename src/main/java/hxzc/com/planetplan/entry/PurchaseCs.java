/*
 * Immutable value for one list row, with all seven fields set once by the constructor.
 */
package hxzc.com.planetplan.entry;

/**
 * 求购算力列表项
 */
public class PurchaseCs {
    private String img;
    private String name;
    private String hasAuth;
    private String allCs;
    private String allSale;
    private String hasSale;
    private String purchase;

    /**
     * Argument order matters because all seven are strings: swapping two still compiles but
     * mislabels the row.
     */
    public PurchaseCs(String img, String name, String hasAuth, String allCs, String allSale, String hasSale,
                      String purchase) {
        this.img = img;
        this.name = name;
        this.hasAuth = hasAuth;
        this.allCs = allCs;
        this.allSale = allSale;
        this.hasSale = hasSale;
        this.purchase = purchase;
    }

    public String getName() {
        return name;
    }

    public String getHasAuth() {
        return hasAuth;
    }

    public String getAllCs() {
        return allCs;
    }

    public String getAllSale() {
        return allSale;
    }

    public String getHasSale() {
        return hasSale;
    }

    public String getPurchase() {
        return purchase;
    }
}
