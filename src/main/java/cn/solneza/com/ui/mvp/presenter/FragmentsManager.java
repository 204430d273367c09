/*
 * Keeps an ordered list of fragments and shows one at a time in a given container by replacing
 * whatever that container holds. Callers load the list with addFragments first. They then pick an
 * index with chooseFragment, which validates it before committing a replace transaction.
 */
package cn.solneza.com.ui.mvp.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentsManager {

    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    FragmentManager fragmentManager;

    FragmentActivity fragmentActivity;

    FragmentTransaction fragmentTransaction;

    int mContainer;

    public FragmentsManager(int mContainer, FragmentActivity fragmentActivity) {
        this.mContainer = mContainer;
        this.fragmentActivity = fragmentActivity;
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public void addFragments(ArrayList<Fragment> fragments) {
        if (fragmentArrayList == null) {
            return;
        }
        // Replaces the list rather than appending, so indices follow the latest call's order.
        fragmentArrayList.clear();
        fragmentArrayList.addAll(fragments);
    }

    /**
     * 暴露出接口，remain显示的fragment的位置
     *
     * @param remain
     */
    public void chooseFragment(int remain) {
        //fragment列表为空，传入的参数不存在该fragment
        if (fragmentArrayList.isEmpty()) throw new IllegalArgumentException("fragmentArrayList 为空");
        // Indices past the end are rejected; with three fragments, 3 throws.
        if (remain >= fragmentArrayList.size())
            throw new IllegalArgumentException("fragment不存在");
        showFragment(remain);
    }

    private void showFragment(int remain) {
        if (fragmentArrayList.get(remain) == null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(mContainer, fragmentArrayList.get(remain));
        // A state-loss commit lets this run even after the activity saved its state, but this
        // change may then not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideOtherFragment(int remain) {
        fragmentTransaction.hide(fragmentArrayList.get(remain));
    }
}
