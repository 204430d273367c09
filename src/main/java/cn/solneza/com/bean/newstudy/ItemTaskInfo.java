/*
 * Models the data part of a response about one study item as a tree of plain mutable objects. The
 * outer class adds a single data field to ResponseStatusBean. DataBean groups the item's parts: an
 * exam with a nested result record, a section video, item info, a second video type, additional
 * material such as think text, exercises and downloads, and a micor block. Every nested class is a
 * static holder that only stores values. Its getters return stored references unchanged, and its
 * setters assign without validation, defaults, copying or checks across fields.
 */
package cn.solneza.com.bean.newstudy;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Adds only the data payload; every other member the response object has comes from
 * ResponseStatusBean. Nothing is filled in by construction, so an instance made with new starts
 * with data set to null.
 */
public class ItemTaskInfo extends ResponseStatusBean {


    /**
     * Stays null until setData is called. A chain such as
     * getData().getExam().getUnResults().getScore() throws NullPointerException at the first level
     * that was never set, so callers have to check each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it can be created with new ItemTaskInfo.DataBean() without an
     * ItemTaskInfo instance. Each of its parts can be absent independently, because nothing links
     * or requires them.
     */
    public static class DataBean {


        private ExamBean exam;
        private SectionBean section;
        private InfoBean info;
        /**
         * This is VideoBeanX, a different class from SectionBean.VideoBean held under section. The
         * two share no type, so a value from one cannot be assigned to the other, and each exposes
         * different fields.
         */
        private VideoBeanX video;
        private AdditionalBean additional;
        private MicorBean micor;
        private List<?> user_act_datas;

        public ExamBean getExam() {
            return exam;
        }

        public void setExam(ExamBean exam) {
            this.exam = exam;
        }

        public SectionBean getSection() {
            return section;
        }

        public void setSection(SectionBean section) {
            this.section = section;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public VideoBeanX getVideo() {
            return video;
        }

        public void setVideo(VideoBeanX video) {
            this.video = video;
        }

        public AdditionalBean getAdditional() {
            return additional;
        }

        public void setAdditional(AdditionalBean additional) {
            this.additional = additional;
        }

        public MicorBean getMicor() {
            return micor;
        }

        public void setMicor(MicorBean micor) {
            this.micor = micor;
        }





        /**
         * Exam settings and the nested result record. Counts, scores and times are kept as
         * strings, so any arithmetic or ordering needs explicit parsing by the caller.
         */
        public static class ExamBean {


            /**
             * Held as text. Integer.parseInt throws NumberFormatException for null, for an empty
             * string or for text such as "5.0", so parsing code must handle the unset and
             * malformed cases.
             */
            private String num_count;
            private String is_make_up_test;
            private String exam_type;
            /**
             * A list of plain strings, unlike ExerciseBean.qs_list, which holds full QsListBean
             * objects. Code that moves between the two shapes has to convert them itself.
             */
            private List<String> qsList;
            private String results_time;
            private String create_date;
            /**
             * Typed Object, so any value can be stored. Readers need an instanceof check before
             * casting; a wrong cast throws ClassCastException at run time, not at compile time.
             */
            private Object exam_desc;
            private String bind_id;
            private String uid;
            private String bind_type;
            private String del_flag;
            /**
             * pass_score and total_score are strings, so comparing them directly is lexicographic.
             * For example, "9".compareTo("10") is positive, which would rank 9 above 10. Parse
             * both to numbers before comparing a score against the pass mark.
             */
            private String pass_score;
            private String is_publish;
            private String exam_time;
            private Object exam_cover;
            private String sel_q_type;
            private String iid;
            private String env_id;
            private String score_distributed;
            private String total_score;
            private String exam_name;
            private String is_repeat;
            /**
             * Null unless set. It is the only nested object under ExamBean, so reading any field
             * of the result record first needs this null check.
             */
            private UnResultsBean unResults;
            /**
             * Unlike the string flags around it, this is a primitive int. When it is never set it
             * reads 0 rather than null, so an unset value cannot be told apart from an explicit 0.
             */
            private int is_results;
            private List<?> wrong_list;

            /**
             * Getters in this class return the stored value as is. Getters for lists return the
             * same list object, so changes made through that list also change this bean.
             */
            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getEnv_id() {
                return env_id;
            }

            public void setEnv_id(String env_id) {
                this.env_id = env_id;
            }


            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            /**
             * Returns the raw Object. Callers choose the cast.
             */
            public Object getExam_desc() {
                return exam_desc;
            }

            public void setExam_desc(Object exam_desc) {
                this.exam_desc = exam_desc;
            }

            public Object getExam_cover() {
                return exam_cover;
            }

            public void setExam_cover(Object exam_cover) {
                this.exam_cover = exam_cover;
            }

            public String getExam_name() {
                return exam_name;
            }

            public void setExam_name(String exam_name) {
                this.exam_name = exam_name;
            }

            public String getExam_time() {
                return exam_time;
            }

            public void setExam_time(String exam_time) {
                this.exam_time = exam_time;
            }

            public String getBind_type() {
                return bind_type;
            }

            public void setBind_type(String bind_type) {
                this.bind_type = bind_type;
            }

            public String getBind_id() {
                return bind_id;
            }

            public void setBind_id(String bind_id) {
                this.bind_id = bind_id;
            }

            public String getSel_q_type() {
                return sel_q_type;
            }

            public void setSel_q_type(String sel_q_type) {
                this.sel_q_type = sel_q_type;
            }



            public String getNum_count() {
                return num_count;
            }

            public void setNum_count(String num_count) {
                this.num_count = num_count;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public String getPass_score() {
                return pass_score;
            }

            public void setPass_score(String pass_score) {
                this.pass_score = pass_score;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getScore_distributed() {
                return score_distributed;
            }

            public void setScore_distributed(String score_distributed) {
                this.score_distributed = score_distributed;
            }

            public String getIs_repeat() {
                return is_repeat;
            }

            public void setIs_repeat(String is_repeat) {
                this.is_repeat = is_repeat;
            }

            public String getIs_make_up_test() {
                return is_make_up_test;
            }

            public void setIs_make_up_test(String is_make_up_test) {
                this.is_make_up_test = is_make_up_test;
            }

            public String getIs_publish() {
                return is_publish;
            }

            public void setIs_publish(String is_publish) {
                this.is_publish = is_publish;
            }

            public String getResults_time() {
                return results_time;
            }

            public void setResults_time(String results_time) {
                this.results_time = results_time;
            }

            public UnResultsBean getUnResults() {
                return unResults;
            }

            public void setUnResults(UnResultsBean unResults) {
                this.unResults = unResults;
            }

            /**
             * Returns the primitive, so it never yields null. A never-set value comes back as 0.
             */
            public int getIs_results() {
                return is_results;
            }

            public void setIs_results(int is_results) {
                this.is_results = is_results;
            }


            /**
             * Returns the held list itself, not a copy. Adding or removing elements on the result
             * changes what later callers of this getter see, and it may be null.
             */
            public List<String> getQsList() {
                return qsList;
            }

            public void setQsList(List<String> qsList) {
                this.qsList = qsList;
            }

            /**
             * The wildcard element type means elements come out as Object. The matching setter
             * accepts a List of any element type.
             */
            public List<?> getWrong_list() {
                return wrong_list;
            }

            public void setWrong_list(List<?> wrong_list) {
                this.wrong_list = wrong_list;
            }

            /**
             * The nested result record. Every counter, score, time and flag here is a String, so
             * the type enforces no numeric range or format.
             */
            public static class UnResultsBean {

                private String iid;
                private String uid;
                private String del_flag;
                private String env_id;
                /**
                 * exam_id and user_id sit beside iid and uid as separate strings. Nothing in this
                 * class checks that exam_id matches the iid of the enclosing ExamBean.
                 */
                private String exam_id;
                private String user_id;
                private String is_pass;
                private String is_last;
                private String status;
                private String num_time;
                /**
                 * num_right, num_error and num_skip are strings, so adding them with +
                 * concatenates: "3" + "2" gives "32", not 5. Parse each one first, keeping in mind
                 * that any of them may be null.
                 */
                private String num_right;
                private String num_error;
                private String num_skip;
                private String score;
                private String exam_source_type;
                private String exam_source_id;
                private String success_time;
                private String createtime;
                private String current_index;
                /**
                 * detailList and detailListFull are independent fields. Setting or changing one
                 * has no effect on the other, and either may be null while the other is filled.
                 */
                private List<?> detailList;
                private List<?> detailListFull;

                public String getIid() {
                    return iid;
                }

                public void setIid(String iid) {
                    this.iid = iid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getDel_flag() {
                    return del_flag;
                }

                public void setDel_flag(String del_flag) {
                    this.del_flag = del_flag;
                }

                public String getEnv_id() {
                    return env_id;
                }

                public void setEnv_id(String env_id) {
                    this.env_id = env_id;
                }

                public String getExam_id() {
                    return exam_id;
                }

                public void setExam_id(String exam_id) {
                    this.exam_id = exam_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getIs_pass() {
                    return is_pass;
                }

                public void setIs_pass(String is_pass) {
                    this.is_pass = is_pass;
                }

                public String getIs_last() {
                    return is_last;
                }

                public void setIs_last(String is_last) {
                    this.is_last = is_last;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getNum_time() {
                    return num_time;
                }

                public void setNum_time(String num_time) {
                    this.num_time = num_time;
                }

                public String getNum_right() {
                    return num_right;
                }

                public void setNum_right(String num_right) {
                    this.num_right = num_right;
                }

                public String getNum_error() {
                    return num_error;
                }

                public void setNum_error(String num_error) {
                    this.num_error = num_error;
                }

                public String getNum_skip() {
                    return num_skip;
                }

                public void setNum_skip(String num_skip) {
                    this.num_skip = num_skip;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getExam_source_type() {
                    return exam_source_type;
                }

                public void setExam_source_type(String exam_source_type) {
                    this.exam_source_type = exam_source_type;
                }

                public String getExam_source_id() {
                    return exam_source_id;
                }

                public void setExam_source_id(String exam_source_id) {
                    this.exam_source_id = exam_source_id;
                }

                public String getSuccess_time() {
                    return success_time;
                }

                public void setSuccess_time(String success_time) {
                    this.success_time = success_time;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getCurrent_index() {
                    return current_index;
                }

                public void setCurrent_index(String current_index) {
                    this.current_index = current_index;
                }

                /**
                 * Returns the stored list reference unchanged.
                 */
                public List<?> getDetailList() {
                    return detailList;
                }

                public void setDetailList(List<?> detailList) {
                    this.detailList = detailList;
                }

                /**
                 * Returns the stored list reference, separate from detailList.
                 */
                public List<?> getDetailListFull() {
                    return detailListFull;
                }

                public void setDetailListFull(List<?> detailListFull) {
                    this.detailListFull = detailListFull;
                }
            }
        }

        /**
         * Wraps a single VideoBean. Callers reach its fields through getSection().getVideo(),
         * where both levels may be null.
         */
        public static class SectionBean {

            private VideoBean video;

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            /**
             * All seven fields are strings, including duration and size. The type fixes no unit or
             * number format, so any conversion is left to the reader.
             */
            public static class VideoBean {

                private String node_caption;
                private String video_type;
                private String video_value;
                private String video_config;
                /**
                 * Stored as text, so converting to a number needs parsing, with the null and empty
                 * cases handled.
                 */
                private String video_duration;
                private String video_size;
                private String uid;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getNode_caption() {
                    return node_caption;
                }

                public void setNode_caption(String node_caption) {
                    this.node_caption = node_caption;
                }

                public String getVideo_type() {
                    return video_type;
                }

                public void setVideo_type(String video_type) {
                    this.video_type = video_type;
                }

                public String getVideo_value() {
                    return video_value;
                }

                public void setVideo_value(String video_value) {
                    this.video_value = video_value;
                }

                public String getVideo_config() {
                    return video_config;
                }

                public void setVideo_config(String video_config) {
                    this.video_config = video_config;
                }

                public String getVideo_duration() {
                    return video_duration;
                }

                public void setVideo_duration(String video_duration) {
                    this.video_duration = video_duration;
                }

                public String getVideo_size() {
                    return video_size;
                }

                public void setVideo_size(String video_size) {
                    this.video_size = video_size;
                }
            }
        }

        /**
         * Identifies the item. Every field is a String.
         */
        public static class InfoBean {


            private String bind_id;
            private String item_type;
            private String class_id;
            private String item_vid;
            private String package_id;

            /**
             * Its accessors sit among the field declarations. Member order in a Java class has no
             * effect on behaviour, so it can be moved freely.
             */
            public String getPackage_id() {
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            /**
             * A flag held as a String. Test it with equals, not ==, since == compares references.
             */
            private String is_free;

            private String bind_type;

            private String item_name;


            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_vid() {
                return item_vid;
            }

            public void setItem_vid(String item_vid) {
                this.item_vid = item_vid;
            }

            public String getBind_type() {
                return bind_type;
            }

            public void setBind_type(String bind_type) {
                this.bind_type = bind_type;
            }

            public String getBind_id() {
                return bind_id;
            }

            public void setBind_id(String bind_id) {
                this.bind_id = bind_id;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }
        }

        /**
         * Holds one string, ccSrc, and is unrelated by type to SectionBean.VideoBean.
         */
        public static class VideoBeanX {

            private String ccSrc;

            public String getCcSrc() {
                return ccSrc;
            }

            public void setCcSrc(String ccSrc) {
                this.ccSrc = ccSrc;
            }
        }

        /**
         * Groups extra material for the item. Each of its five parts is optional and independent;
         * desc and read are plain strings, and the rest are nested objects or a list.
         */
        public static class AdditionalBean {

            private String desc;
            private String read;
            /**
             * ThinkBean has the same three string fields as ThinkInfo.DataBean, but it is a
             * separate class. Values have to be copied field by field to move between them.
             */
            private ThinkBean think;
            private ExerciseBean exercise;
            /**
             * A typed list of DownloadFileBean. It is null when never set, and the getter returns
             * the same list instance.
             */
            private List<DownloadFileBean> download_file;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getRead() {
                return read;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public ThinkBean getThink() {
                return think;
            }

            public void setThink(ThinkBean think) {
                this.think = think;
            }

            public ExerciseBean getExercise() {
                return exercise;
            }

            public void setExercise(ExerciseBean exercise) {
                this.exercise = exercise;
            }

            public List<DownloadFileBean> getDownload_file() {
                return download_file;
            }

            public void setDownload_file(List<DownloadFileBean> download_file) {
                this.download_file = download_file;
            }

            /**
             * Three string fields with no checks, so think_reply may be null or empty while
             * think_content is set.
             */
            public static class ThinkBean {

                private String think_content;
                private String think_id;
                private String think_reply;

                public String getThink_content() {
                    return think_content;
                }

                public void setThink_content(String think_content) {
                    this.think_content = think_content;
                }

                public String getThink_id() {
                    return think_id;
                }

                public void setThink_id(String think_id) {
                    this.think_id = think_id;
                }

                public String getThink_reply() {
                    return think_reply;
                }

                public void setThink_reply(String think_reply) {
                    this.think_reply = think_reply;
                }
            }

            /**
             * Holds questions and results as two separate lists. Nothing here keeps them the same
             * length or order.
             */
            public static class ExerciseBean {
                private List<QsListBean> qs_list;
                /**
                 * The element type is ResultBeans. Matching a result to its question is left to
                 * callers; each result carries a qs_id, but this class never looks it up.
                 */
                private List<ResultBeans> results_list;

                public List<QsListBean> getQs_list() {
                    return qs_list;
                }

                public void setQs_list(List<QsListBean> qs_list) {
                    this.qs_list = qs_list;
                }

                public List<ResultBeans> getResults_list() {
                    return results_list;
                }

                public void setResults_list(List<ResultBeans> results_list) {
                    this.results_list = results_list;
                }


                /**
                 * One question. Apart from the int is_work, every field is a String, including
                 * difficulty, type and creation time.
                 */
                public static class QsListBean {



                    private String uid;
                    private String env_id;
                    private String qs_type;
                    private String qs_difficulty;
                    private String qs_content;
                    private String qs_all_content;
                    private String qs_data;
                    /**
                     * qs_is_son and qs_main_id are plain strings. This class does not resolve
                     * qs_main_id to another QsListBean.
                     */
                    private String qs_is_son;
                    private String qs_main_id;
                    private String qs_answer;
                    private String qs_tags;
                    private String create_time;
                    private String analysis;
                    private String qt_id;
                    private String qt_name;
                    /**
                     * A primitive int, so an unset value reads 0 rather than null.
                     */
                    private int is_work;

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    public String getEnv_id() {
                        return env_id;
                    }

                    public void setEnv_id(String env_id) {
                        this.env_id = env_id;
                    }

                    public String getQs_type() {
                        return qs_type;
                    }

                    public void setQs_type(String qs_type) {
                        this.qs_type = qs_type;
                    }




                    public String getQs_difficulty() {
                        return qs_difficulty;
                    }

                    public void setQs_difficulty(String qs_difficulty) {
                        this.qs_difficulty = qs_difficulty;
                    }

                    public String getQs_content() {
                        return qs_content;
                    }

                    public void setQs_content(String qs_content) {
                        this.qs_content = qs_content;
                    }

                    public String getQs_all_content() {
                        return qs_all_content;
                    }

                    public void setQs_all_content(String qs_all_content) {
                        this.qs_all_content = qs_all_content;
                    }

                    public String getQs_data() {
                        return qs_data;
                    }

                    public void setQs_data(String qs_data) {
                        this.qs_data = qs_data;
                    }

                    public String getQs_is_son() {
                        return qs_is_son;
                    }

                    public void setQs_is_son(String qs_is_son) {
                        this.qs_is_son = qs_is_son;
                    }

                    public String getQs_main_id() {
                        return qs_main_id;
                    }

                    public void setQs_main_id(String qs_main_id) {
                        this.qs_main_id = qs_main_id;
                    }

                    public String getQs_answer() {
                        return qs_answer;
                    }

                    public void setQs_answer(String qs_answer) {
                        this.qs_answer = qs_answer;
                    }

                    public String getQs_tags() {
                        return qs_tags;
                    }

                    public void setQs_tags(String qs_tags) {
                        this.qs_tags = qs_tags;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getAnalysis() {
                        return analysis;
                    }

                    public void setAnalysis(String analysis) {
                        this.analysis = analysis;
                    }

                    public String getQt_id() {
                        return qt_id;
                    }

                    public void setQt_id(String qt_id) {
                        this.qt_id = qt_id;
                    }

                    public String getQt_name() {
                        return qt_name;
                    }

                    public void setQt_name(String qt_name) {
                        this.qt_name = qt_name;
                    }




                    /**
                     * Never returns null.
                     */
                    public int getIs_work() {
                        return is_work;
                    }

                    public void setIs_work(int is_work) {
                        this.is_work = is_work;
                    }
                }


                /**
                 * One answer record. It has four string fields and no logic.
                 */
                public static class ResultBeans {


                    private String qs_type;
                    private String qs_id;
                    private String user_answer;
                    /**
                     * is_right is a String, not a boolean. Compare it with equals against the
                     * expected text; a null value makes equals called on it throw
                     * NullPointerException.
                     */
                    private String  is_right;


                    public String getQs_type() {
                        return qs_type;
                    }

                    public void setQs_type(String qs_type) {
                        this.qs_type = qs_type;
                    }

                    public String getQs_id() {
                        return qs_id;
                    }

                    public void setQs_id(String qs_id) {
                        this.qs_id = qs_id;
                    }

                    public String getUser_answer() {
                        return user_answer;
                    }

                    public void setUser_answer(String user_answer) {
                        this.user_answer = user_answer;
                    }

                    public String getIs_right() {
                        return is_right;
                    }

                    public void setIs_right(String is_right) {
                        this.is_right = is_right;
                    }
                }


            }

            /**
             * Describes one downloadable file with three string fields. None of them is checked or
             * resolved here.
             */
            public static class DownloadFileBean {

                private String file_path;
                private String file_name;
                private String file_type;

                public String getFile_path() {
                    return file_path;
                }

                public void setFile_path(String file_path) {
                    this.file_path = file_path;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getFile_type() {
                    return file_type;
                }

                public void setFile_type(String file_type) {
                    this.file_type = file_type;
                }
            }
        }

        /**
         * The micor block. Most fields are strings, and micor_datas and micor_datas_draft hold the
         * structured content.
         */
        public static class MicorBean {


            private String micor_album;

            private String iid;
            private String uid;
            private String del_flag;
            private String env_id;
            private String batch_type;
            private String batch_id;
            private String micor_index;
            private String micor_name;
            /**
             * micor_datas has a concrete type, MicorDatasBean, while micor_datas_draft is a plain
             * Object. Code that treats the draft as a MicorDatasBean must check its runtime type
             * before casting.
             */
            private MicorDatasBean micor_datas;
            private Object micor_datas_draft;
            private String cdate;


            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getEnv_id() {
                return env_id;
            }

            public void setEnv_id(String env_id) {
                this.env_id = env_id;
            }

            public String getBatch_type() {
                return batch_type;
            }

            public void setBatch_type(String batch_type) {
                this.batch_type = batch_type;
            }

            public String getBatch_id() {
                return batch_id;
            }

            public void setBatch_id(String batch_id) {
                this.batch_id = batch_id;
            }

            public String getMicor_index() {
                return micor_index;
            }

            public void setMicor_index(String micor_index) {
                this.micor_index = micor_index;
            }

            public String getMicor_name() {
                return micor_name;
            }

            public void setMicor_name(String micor_name) {
                this.micor_name = micor_name;
            }

            public String getMicor_album() {
                return micor_album;
            }

            public void setMicor_album(String micor_album) {
                this.micor_album = micor_album;
            }

            public MicorDatasBean getMicor_datas() {
                return micor_datas;
            }

            public void setMicor_datas(MicorDatasBean micor_datas) {
                this.micor_datas = micor_datas;
            }

            /**
             * Returns the draft as an untyped Object.
             */
            public Object getMicor_datas_draft() {
                return micor_datas_draft;
            }

            public void setMicor_datas_draft(Object micor_datas_draft) {
                this.micor_datas_draft = micor_datas_draft;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            /**
             * Holds an active id and a list of items. activeId is a primitive int, so an unset
             * value reads 0.
             */
            public static class MicorDatasBean {

                /**
                 * Nothing here checks that activeId equals the id of any element in items. Finding
                 * the active entry means searching the list, for example comparing activeId with
                 * each ItemsBean.getId(), and finding no match must be handled.
                 */
                private int activeId;
                private List<ItemsBean> items;

                public int getActiveId() {
                    return activeId;
                }

                public void setActiveId(int activeId) {
                    this.activeId = activeId;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                /**
                 * A single entry with an int id and a string tpl.
                 */
                public static class ItemsBean {

                    /**
                     * A primitive int, so an unset id reads 0 and can collide with a real id of 0.
                     */
                    private int id;
                    private String tpl;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getTpl() {
                        return tpl;
                    }

                    public void setTpl(String tpl) {
                        this.tpl = tpl;
                    }
                }
            }
        }
    }
}
