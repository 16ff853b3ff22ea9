/*
 * Builds one list tab of a user's page from the page number and user id in its arguments, and asks
 * its presenter for content whenever the view is created. The presenter answers through the
 * IUserPageFragment methods. Each of them sets a fresh adapter on the shared RecyclerView, except
 * that a batch of liquids may be appended to the adapter already shown. The presenter is created
 * in onCreate and released in onDestroy.
 */
package com.elradex.fragments.online;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elradex.R;
import com.elradex.adapters.LiquidsAdapter;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a user page: the user's gear (page 0), liquids (page 1) or favorite liquids (page 2),
 * loaded from the old server when the tab is created and again on downloadContent().
 */
public class UserPageFragment extends Fragment implements IUserPageFragment {
    private static final String ARG_PAGE = "page";
    private static final String ARG_USER_ID = "userId";

    private int page;
    private Long userId;
    private IUserPageFragmentPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Adapter of the user's liquids, kept so that a later batch can be appended to it.
     */
    private LiquidsAdapter liquidsAdapter;

    /**
     * The host of the user page tabs.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static UserPageFragment newInstance(int page, Long userId) {
        UserPageFragment fragment = new UserPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // putLong unboxes the Long, so userId must not be null.
        args.putLong(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; otherwise getArguments() is null.
        page = getArguments().getInt(ARG_PAGE);
        userId = getArguments().getLong(ARG_USER_ID);
        presenter = new UserPageFragmentPresenter(this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_page, container, false);
        recyclerView = view.findViewById(R.id.user_page_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs on each view creation, so a tab whose view is rebuilt loads again.
        downloadContent();
        return view;
    }

    public void downloadContent() {
        presenter.downloadContent(page, userId);
    }

    @Override
    public void setUpUserLiquidsAdapter(List<Liquid> data, boolean keepItems) {
        // A null answer shows as an empty list.
        List<Liquid> liquids = data != null ? data : new ArrayList<Liquid>();
        // With keepItems the batch is appended to the shown adapter. When keepItems is false, or
        // no adapter exists yet, a new adapter replaces the list.
        if (keepItems && liquidsAdapter != null) {
            liquidsAdapter.insert(liquids);
        } else {
            liquidsAdapter = new LiquidsAdapter(getContext(), liquids);
            recyclerView.setAdapter(liquidsAdapter);
        }
    }

    @Override
    public void setUpUserGearsAdapter(final List<Gear> data) {
        final List<Gear> gears = data != null ? data : new ArrayList<Gear>();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass around a one-line
                // text row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(gears.get(position).getLabel());
            }

            @Override
            public int getItemCount() {
                return gears.size();
            }
        });
    }

    @Override
    public void setUpUserFavoriteLiquidsAdapter(List<Liquid> data) {
        // Favorites always get a fresh adapter, so nothing is ever appended on this page.
        recyclerView.setAdapter(new LiquidsAdapter(getContext(), data != null ? data : new ArrayList<Liquid>()));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment itself goes.
        presenter.onDestroy();
        super.onDestroy();
    }
}
