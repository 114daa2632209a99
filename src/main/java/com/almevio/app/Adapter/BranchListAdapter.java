/*
 * Shows a list of branches as open or closed rows and lets the user choose an open branch. The
 * host decides the row style. A BranchesActivity gets plain rows, and a tap stores the branch's
 * settings on the MintRoomApplication and starts HomeActivity. A HomeActivity gets drawer rows
 * with a map icon, and a tap stores the same settings and then switches to the dashboard in place.
 * Before either step, the branch name goes into the static DashboardFragment.nameTitle. The branch
 * list is held as passed in and read by position on each bind and click.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.R;
import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.ViewHolder> {

    private ArrayList<BranchesListVO> branchesListVOs;
    private Context context;

    String price_visible;

    public BranchListAdapter(Context context, ArrayList<BranchesListVO> branchesListVOs, String price_visible) {
        this.branchesListVOs = branchesListVOs;
        this.context = context;
        this.price_visible = price_visible;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is picked once per holder from the context type, so a single adapter never
        // mixes drawer and plain rows.
        if (context instanceof HomeActivity)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_branches_drawer, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_branches, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (branchesListVOs.size() >= 0) {
            // Any exception while binding is printed and leaves the row half bound; a null status
            // reads as closed.
            try {
                holder.textBranchName.setText("" + branchesListVOs.get(position).getName());
                boolean isOpen = "1".equals(branchesListVOs.get(position).getStatus());
                ((MintRoomApplication) context.getApplicationContext()).setSpecialRequest("");

                if (isOpen) {

                    holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.open));
                    holder.textStatus.setText(context.getString(R.string.open));
                    // Only open branches get a click listener.
                    holder.relativeLayoutBranch.setOnClickListener(view -> {
                        if (context instanceof BranchesActivity) {
                            DashboardFragment.nameTitle = branchesListVOs.get(position).getName();
                            ((MintRoomApplication) context.getApplicationContext()).setBranchId(Integer.parseInt(branchesListVOs.get(position).getId()));
                            // The optional delivery, cool locker and pickup flags are written only
                            // when they are non-empty. Otherwise the application keeps the value
                            // from the previously chosen branch, for example an earlier "1" for
                            // delivery.
                            if (branchesListVOs.get(position).getIs_delivery() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_delivery()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVOs.get(position).getIs_delivery()));
                            ((MintRoomApplication) context.getApplicationContext()).setPdfFilesArrayList(branchesListVOs.get(position).getPdfFiles());
                            ((MintRoomApplication) context.getApplicationContext()).setPickup_buffer_minutes(branchesListVOs.get(position).getPickup_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setDelivery_buffer_minutes(branchesListVOs.get(position).getDelivery_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setCool_locker_buffer_minutes(branchesListVOs.get(position).getCool_locker_buffer_minutes());

                            if (branchesListVOs.get(position).getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_cool_locker()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVOs.get(position).getIs_cool_locker()));
                            if (branchesListVOs.get(position).getIs_pickup() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_pickup()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVOs.get(position).getIs_pickup()));

                            // HomeActivity gets the list position as "branchList" and this
                            // branch's price_visible, and the picker's push action ("DIRECT").
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("branchList", position);
                            intent.putExtra("DIRECT", ((BranchesActivity) context).getIntent().getStringExtra("DIRECT"));
                            intent.putExtra("price_visible",                                   branchesListVOs.get(position).getPrice_visible());
                            context.startActivity(intent);
                        }
                        else if(context instanceof HomeActivity){
                            // The setting writes are the same as in the BranchesActivity case, but
                            // HomeActivity shows the dashboard itself and no extras are passed.
                            DashboardFragment.nameTitle = branchesListVOs.get(position).getName();
                            ((MintRoomApplication) context.getApplicationContext()).setBranchId(Integer.parseInt(branchesListVOs.get(position).getId()));
                            if (branchesListVOs.get(position).getIs_delivery() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_delivery()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVOs.get(position).getIs_delivery()));                            ((MintRoomApplication) context.getApplicationContext()).setPdfFilesArrayList(branchesListVOs.get(position).getPdfFiles());
                            ((MintRoomApplication) context.getApplicationContext()).setPickup_buffer_minutes(branchesListVOs.get(position).getPickup_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setDelivery_buffer_minutes(branchesListVOs.get(position).getDelivery_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setCool_locker_buffer_minutes(branchesListVOs.get(position).getCool_locker_buffer_minutes());
                            if (branchesListVOs.get(position).getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_cool_locker()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVOs.get(position).getIs_cool_locker()));
                            if (branchesListVOs.get(position).getIs_pickup() != null && !TextUtils.isEmpty(branchesListVOs.get(position).getIs_pickup()))
                                ((MintRoomApplication) context.getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVOs.get(position).getIs_pickup()));
                            ((HomeActivity)context).navigateToDashboardFragment();
                        }

                    });
                } else {
                    // Clearing the listener matters for recycled holders, which could still carry
                    // an open branch's click.
                    holder.textStatus.setText(context.getString(R.string.close));
                    holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.close));
                    holder.relativeLayoutBranch.setOnClickListener(null);
                }
                // Drawer rows replace the status text with a map icon after the open or closed
                // step, so in HomeActivity only the image shows a branch's status.
                if (context instanceof HomeActivity) {
                    holder.textStatus.setText("");
                    holder.textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_icon, 0, 0, 0);
                    holder.textStatus.setCompoundDrawablePadding(10);
                    holder.relativeLayoutBranch.setBackground(context.getResources().getDrawable(R.drawable.border_rect));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give zero rows.
        return branchesListVOs != null && branchesListVOs.size() > 0 ? branchesListVOs.size() : 0;
    }

    /**
     * The fields are filled by the generated _ViewBinding class through ButterKnife.bind and stay
     * bound for the holder's lifetime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_branch_name)
        TextView textBranchName;
        @BindView(R.id.text_status)
        TextView textStatus;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.relative_layout_branch)
        RelativeLayout relativeLayoutBranch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A width of 0 means the default display's width is measured in pixels. Any other value is
     * used as given. The result is half the width by integer division: 1080 gives 540, and 1081
     * also gives 540.
     */
    public static int getScreenWidth(Context mContext, int width) {
        if (width == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        return width / 2;
    }

}
