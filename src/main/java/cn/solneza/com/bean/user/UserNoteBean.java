/*
 * Groups the user's notes for an expandable two-level list. Each class is a level-0 row of item
 * type 0, and each note is a row of item type 1 with its id, item name, text and date. Notes
 * arrive in the note field, but a list shows children from the AbstractExpandableItem sub-items,
 * and this class does not copy the notes there itself.
 */
package cn.solneza.com.bean.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The user's notes grouped by class (payload of ucenter/mynote).
 */
public class UserNoteBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends AbstractExpandableItem<ListBean.NoteBean> implements MultiItemEntity {
        private String class_name;
        private List<NoteBean> note;

        public String getClass_name() {
            return class_name;
        }

        public List<NoteBean> getNote() {
            return note;
        }

        @Override
        public int getItemType() {
            // Type 0 must stay distinct from NoteBean's 1 so the adapter picks separate layouts
            // for classes and notes.
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public static class NoteBean implements MultiItemEntity {
            private String note_id;
            private String item_name;
            private String content;
            private String cdate;

            public String getNote_id() {
                return note_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getContent() {
                return content;
            }

            public String getCdate() {
                return cdate;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
