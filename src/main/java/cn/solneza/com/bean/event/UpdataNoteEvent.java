package cn.solneza.com.bean.event;

/**
 * Posted to save the edited content of a note.
 */
public class UpdataNoteEvent {
    private String noteId;
    private String content;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
