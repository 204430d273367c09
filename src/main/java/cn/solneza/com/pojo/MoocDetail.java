/*
 * Gson model of a course detail reply, split under data into three parts: info about the course,
 * the list of its classes, and the free preview item. info nests a list of titled description
 * sections and the user's follow state. Counts, flags and prices arrive as strings, except the
 * class status and is_follow, which are ints, so callers parse the strings themselves.
 */
package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Course detail of v2/mooc/detail: course info, its classes and the free preview video.
 */
public class MoocDetail extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        /**
         * classList is camelCase, unlike its neighbours. Gson maps by field name here, so the name
         * must match the JSON key exactly; renaming it would leave the list null.
         */
        private List<ClassListBean> classList;
        /**
         * The field keeps the snake_case key free_item for the same reason: Gson fills fields by
         * their name.
         */
        private FreeItem free_item;

        public InfoBean getInfo() {
            return info;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public FreeItem getFree_item() {
            return free_item;
        }

        public static class InfoBean {
            private String mooc_id;
            private String mooc_name;
            private String mooc_album;
            /**
             * This flag is a string, unlike the int flags elsewhere in this file, so compare it as
             * text.
             */
            private String mooc_free_flag;
            private String num_follow;
            private String num_student;
            private String status;
            /**
             * Ordered sections of the description, each a title with its content.
             */
            private List<MoocDescBean> mooc_desc;
            private UserActBean user_act;

            public String getMooc_id() {
                return mooc_id;
            }

            public String getMooc_name() {
                return mooc_name;
            }

            public String getMooc_album() {
                return mooc_album;
            }

            public String getMooc_free_flag() {
                return mooc_free_flag;
            }

            public String getNum_follow() {
                return num_follow;
            }

            public String getNum_student() {
                return num_student;
            }

            public String getStatus() {
                return status;
            }

            public List<MoocDescBean> getMooc_desc() {
                return mooc_desc;
            }

            public UserActBean getUser_act() {
                return user_act;
            }

            public static class MoocDescBean {
                private String title;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }

            public static class UserActBean {
                /**
                 * is_follow is an int, so a missing key deserialises to 0 rather than null.
                 */
                private int is_follow;

                public int getIs_follow() {
                    return is_follow;
                }
            }
        }

        public static class ClassListBean {
            private String class_id;
            private String class_name;
            /**
             * is_member is a string, while status below is an int; a missing status reads as 0.
             */
            private String is_member;
            private String real_price;
            private int status;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getIs_member() {
                return is_member;
            }

            public String getReal_price() {
                return real_price;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class FreeItem {
            /**
             * Both values are plain strings, passed through as received.
             */
            private String video_value;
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
