/*
 * Lists a branch's PDF files by name, one row each. Tapping a row passes that file's link and name
 * to HomeActivity.navigatePdfScreen, so the context given to the constructor must be a
 * HomeActivity or the click throws ClassCastException.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfHolder> {

    private final Context context;
    private List<BranchesListVO.PdfFiles> items;

    public PdfAdapter(final Context context, final List<BranchesListVO.PdfFiles> pdfFiles) {
        this.context = context;
        this.items = pdfFiles;
    }

    @NonNull
    @Override
    public PdfHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pdf_list, parent, false);
        return new PdfHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PdfHolder holder, final int position) {
        final BranchesListVO.PdfFiles item = items.get(position);
        holder.tvPdfName.setText(item.getName());
        // A new listener is set on every bind and captures this position's item, so a recycled row
        // opens the file it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((HomeActivity) context).navigatePdfScreen(item.getLink(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null file list is shown as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    class PdfHolder extends RecyclerView.ViewHolder {

        TextView tvPdfName;

        public PdfHolder(@NonNull final View itemView) {
            super(itemView);

            tvPdfName = itemView.findViewById(R.id.tvPdfName);
        }
    }
}
