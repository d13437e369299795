/*
 * Shows an about screen whose tab strip is tied to a view pager filled by MainViewpagerAdapter.
 * onCreate inflates the bound layout, then init wires the tabs, pager and adapter, and event hooks
 * the toolbar back button to onClick, which closes the activity.
 */
package com.evnodex.PleaseHelpMe;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Adapter.MainViewpagerAdapter;
import com.evnodex.PleaseHelpMe.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityAboutUsBinding aboutUsBinding;
    MainViewpagerAdapter adapterpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aboutUsBinding = DataBindingUtil.setContentView(
                this, R.layout.activity_about_us);

        init();
        event();
    }

    public void init(){
        aboutUsBinding.tablayout.setupWithViewPager(aboutUsBinding.viewpage1);
        adapterpage = new MainViewpagerAdapter(this.getSupportFragmentManager(),this);
        aboutUsBinding.viewpage1.setAdapter(adapterpage);
    }

    private void event() {
        aboutUsBinding.toolbarAboutus.backbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is registered with this listener, so any other view id is
        // ignored.
        if(v.getId() == R.id.backbtn){
            finish();
        }
    }
}
