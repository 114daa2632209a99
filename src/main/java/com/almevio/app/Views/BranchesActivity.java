package com.almevio.app.Views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Adapter.BranchListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;

/**
 * The branch picker: lists the branches the splash loaded. Tapping an open one stores its
 * settings and starts HomeActivity (BranchListAdapter); closed ones can't be chosen.
 */
public class BranchesActivity extends BaseActivity {

    /**
     * From the "price_visible" extra; BranchListAdapter is given it.
     */
    String price_visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);
        price_visible = getIntent().getStringExtra("price_visible");

        RecyclerView recyclerBranches = findViewById(R.id.recycler_branches);
        recyclerBranches.setLayoutManager(new LinearLayoutManager(this));
        recyclerBranches.setAdapter(new BranchListAdapter(this, ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList(), price_visible));
    }
}
