/*
 * Displays a list of PurchaseCs records in a RecyclerView, with no click handling.
 * onCreateViewHolder inflates item_purchase_cs, and ButterKnife fills eight view fields.
 * onBindViewHolder then copies six getters from the record at the bound position into six of those
 * TextViews. The list is kept by reference from the constructor.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.PurchaseCs;

import java.util.List;

public class PurchaseCsAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createPurchaseCsViewHolder is the only source of holders for this
        // adapter.
        bindPurchaseCs((PurchaseCsViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPurchaseCsViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<PurchaseCs> purchaseList;

    public PurchaseCsAdapter(Context context, List<PurchaseCs> purchaseList) {
        this.context = context;
        this.purchaseList = purchaseList;

    }


    public class PurchaseCsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_pcs_img)
        ImageView mItemPcsImg;
        @BindView(R.id.item_pcs_name)
        TextView mItemPcsName;
        @BindView(R.id.item_pcs_auth)
        TextView mItemPcsAuth;
        @BindView(R.id.item_pcs_allcs)
        TextView mItemPcsAllcs;
        @BindView(R.id.item_pcs_purchase)
        TextView mItemPcsPurchase;
        @BindView(R.id.item_pcs_all_sale)
        TextView mItemPcsAllSale;
        @BindView(R.id.item_pcs_all_mai)
        TextView mItemPcsAllMai;
        @BindView(R.id.item_pcs_all_gou)
        TextView mItemPcsAllGou;

        public PurchaseCsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PurchaseCsViewHolder createPurchaseCsViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflating against the parent without attaching keeps its layout parameters while
        // RecyclerView adds the row itself.
        return new PurchaseCsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase_cs, viewGroup, false));
    }

    public void bindPurchaseCs(PurchaseCsViewHolder purchaseCsViewHolder, final int pos) {
        // Each getter feeds one field: name, hasAuth, allCs and allSale in order, then hasSale
        // into mItemPcsAllMai and purchase into mItemPcsAllGou. mItemPcsImg and mItemPcsPurchase
        // are not written here, so they keep what the layout set.
        purchaseCsViewHolder.mItemPcsName.setText(purchaseList.get(pos).getName());
        purchaseCsViewHolder.mItemPcsAuth.setText(purchaseList.get(pos).getHasAuth());
        purchaseCsViewHolder.mItemPcsAllcs.setText(purchaseList.get(pos).getAllCs());
        purchaseCsViewHolder.mItemPcsAllSale.setText(purchaseList.get(pos).getAllSale());
        purchaseCsViewHolder.mItemPcsAllMai.setText(purchaseList.get(pos).getHasSale());
        purchaseCsViewHolder.mItemPcsAllGou.setText(purchaseList.get(pos).getPurchase());


    }

    @Override
    public int getItemCount() {
        return purchaseList.size();
    }

}
