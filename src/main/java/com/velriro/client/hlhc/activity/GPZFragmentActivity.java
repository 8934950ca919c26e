/*
 * Hosts a single GPZFragment in the shared container layout and builds a title bar around it. The
 * title comes from a string resource and the left button closes the activity. The first right
 * button shows a search icon that opens SearchActivity, and the second right button is hidden.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.GPZFragment;

/**
 * 通过fragment的管理来构建我们的页面
 */
public class GPZFragmentActivity extends BaseFragmentActivity {

    @Override
    public void setContext() {
        setContentView(R.layout.commom_framelayout);

        // Adds the page only on a first start. On re-creation the fragment manager restores it,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {

            getSupportFragmentManager().beginTransaction().add(R.id.container, new GPZFragment()).commit();

        }

    }

    @Override
    public void findBiyid() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void initTopBar() {
        initActionBar(R.layout.common_title_three);
        ImageButton mLeftIcon = (ImageButton) this.findViewById(R.id.common_left_one);
        ImageButton mRightIcon = (ImageButton) this.findViewById(R.id.common_right_one);
        mRightIcon.setImageResource(R.drawable.ic_search);
        ImageButton mRighttwo = (ImageButton) this.findViewById(R.id.common_right_two);
        // The second right button is hidden, so its click listener below gets no taps while it
        // stays GONE.
        mRighttwo.setVisibility(View.GONE);

        TextView tv_title = (TextView) this.findViewById(R.id.common_title);

        tv_title.setText(getString(R.string.home_head_gpz));
        mLeftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GPZFragmentActivity.this.finish();
            }
        });
        mRightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GPZFragmentActivity.this.goActivtiy(SearchActivity.class);
            }
        });
        mRighttwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

}
