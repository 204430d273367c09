/*
 * Hosts the course list fragment in a search screen registered under a router path, and clears the
 * shared search keyword when the screen is destroyed.
 */
package cn.solneza.com.search;

import android.os.Bundle;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.com.R;
import cn.solneza.com.mooc.MoocListFg;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/search/content")
public class SearchContentActivity extends NormalBaseActivity {
    private MoocListFg cloudMoocFg;


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list fragment is created and added into container_fy on first setup; after
        // recreation the restored one is reused.
        if (savedInstanceState == null) {
            cloudMoocFg =new MoocListFg();
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container_fy,cloudMoocFg).commitAllowingStateLoss();
        } else {
            cloudMoocFg = (MoocListFg) getSupportFragmentManager().findFragmentById(R.id.container_fy);
        }
    }

    @Override
    protected void initEvent() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ConstantSet.keyWord is static state shared across screens; resetting it here means
        // whatever reads it after this screen closes sees an empty string.
        ConstantSet.keyWord="";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_content;
    }
}
