/*
 * Adds to the task base a video item's id, name, bound id and nested video data. bind_id and
 * lastTask have setters, so the client can fill or change them after parsing, and lastTask has no
 * getter here.
 */
package cn.solneza.com.pojo.task;

/**
 * A video item (item_type section); item_datas.video holds the CC video id and config.
 */
public class VideoTaskBean extends TaskBase {
    private String item_id;
    private String item_name;
    private String bind_id;
    private ItemDatasBean item_datas;
    /**
     * lastTask stays false unless setLastTask is called or the response supplies it.
     */
    private boolean lastTask;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public ItemDatasBean getItem_datas() {
        return item_datas;
    }

    public void setLastTask(boolean lastTask) {
        this.lastTask = lastTask;
    }

    public static class ItemDatasBean {
        private VideoBean video;

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private String video_value;
            /**
             * video_config is kept as a raw string and is not parsed here.
             */
            private String video_config;

            public String getVideo_value() {
                return video_value;
            }

            public String getVideo_config() {
                return video_config;
            }
        }
    }
}
