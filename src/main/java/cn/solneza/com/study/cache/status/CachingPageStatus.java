/*
 * Tracks a caching page's edit and selection state as public boolean flags. doSomeSelect,
 * doAllSelect and doSelectNone each turn on edit mode and set one selection flag while clearing
 * the other two. doEditMode and doDownloadMode change only isEdit.
 */
package cn.solneza.com.study.cache.status;

public class CachingPageStatus {
    //编辑状态
    public boolean isEdit = false;
    //全选中
    public boolean isSelectAll = false;
    //选中中
    public boolean isSomeSelect = false;
    public boolean isSelectNone = false;


    public void doEditMode() {
        isEdit = true;
    }

    /**
     * Leaves the selection flags as they are; isCanSelectAll still reads false afterwards because
     * it requires isEdit.
     */
    public void doDownloadMode() {
        isEdit = false;
    }

    public void doSomeSelect() {
        isEdit = true;
        isSomeSelect = true;
        isSelectAll = false;
        isSelectNone = false;
    }

    public void doAllSelect() {
        isEdit = true;
        isSelectAll = true;
        isSomeSelect = false;
        isSelectNone = false;
    }

    public void doSelectNone() {
        isEdit = true;
        isSelectNone = true;
        isSelectAll = false;
        isSomeSelect = false;
    }

    /**
     * True only when in edit mode with isSelectNone set, as after doSelectNone. All flags start
     * false, so a fresh instance returns false.
     */
    public boolean isCanSelectAll() {
        return isEdit && !isSelectAll && !isSomeSelect && isSelectNone;
    }

}
