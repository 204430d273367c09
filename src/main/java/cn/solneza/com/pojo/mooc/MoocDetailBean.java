/*
 * Holds the parsed detail of one course as plain getters and setters. MoocBean carries the course
 * itself and ClassArrBean its class data. ScoreBeanX is a top-level score, and the follow and
 * comment counts are kept as strings. Nothing here computes or validates; each accessor only reads
 * or writes its field. Unset object and String fields therefore stay null, and numeric fields stay
 * 0. The field names repeat the keys shown in the nested sample comments, so renaming one breaks
 * any name-based mapping onto it.
 */
package cn.solneza.com.pojo.mooc;

public class MoocDetailBean {
    /**
     * score : {"solid_num":3,"half_heart_num":0,"empty_heart_num":0,"mooc_score":3}
     * numFollow : 0
     * comment_num : 0
     */
    private MoocBean mooc;
    /**
     * Class-level record for the course, null until setClassArr is called.
     */
    private ClassArrBean classArr;
    /**
     * Top-level score, separate from mooc.score even though both samples show the same four keys;
     * this one stores mooc_score as a float, while the nested one uses a double.
     */
    private ScoreBeanX score;
    /**
     * Kept as a String although the sample shows 0, so any arithmetic needs a parse first, for
     * example Integer.parseInt("0").
     */
    private String numFollow;
    /**
     * Also a numeric count held as text, like numFollow, so the same parsing applies before use.
     */
    private String comment_num;

    public MoocBean getMooc() {
        return mooc;
    }

    public void setMooc(MoocBean mooc) {
        this.mooc = mooc;
    }

    public ClassArrBean getClassArr() {
        return classArr;
    }

    public void setClassArr(ClassArrBean classArr) {
        this.classArr = classArr;
    }

    public ScoreBeanX getScore() {
        return score;
    }

    public void setScore(ScoreBeanX score) {
        this.score = score;
    }

    public String getNumFollow() {
        return numFollow;
    }

    public void setNumFollow(String numFollow) {
        this.numFollow = numFollow;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * Class data for the course; every field is a String, including the price and the two-digit
     * codes, so values such as 00 and 02 from the sample keep their leading zeros instead of
     * collapsing to 0 and 2.
     */
    public static class ClassArrBean  {
        /**
         * class_id : 34
         * class_name : 测试排期
         * real_price : 0
         * class_desc : null
         * rc_group_id : null
         * is_member : 00
         * is_paid : 02
         */

        private String class_id;
        private String class_name;
        /**
         * Price kept as text, so ordering or adding prices needs a numeric parse first; compared
         * as strings, "10" sorts before "9".
         */
        private String real_price;
        private String class_desc;
        private String rc_group_id;
        private String is_member;
        private String is_paid;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        /**
         * Declared to return Object although the field and setter use String, so callers cast the
         * result back to String before using string methods; the sample shows null here.
         */
        public Object getClass_desc() {
            return class_desc;
        }

        public void setClass_desc(String class_desc) {
            this.class_desc = class_desc;
        }

        /**
         * Same Object return over a String field as getClass_desc, so the same cast is needed; the
         * sample value is also null.
         */
        public Object getRc_group_id() {
            return rc_group_id;
        }

        public void setRc_group_id(String rc_group_id) {
            this.rc_group_id = rc_group_id;
        }

        public String getIs_member() {
            return is_member;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public String getIs_paid() {
            return is_paid;
        }

        public void setIs_paid(String is_paid) {
            this.is_paid = is_paid;
        }
    }

    /**
     * Core course record: ids, names, prices, counters and codes are all Strings, while user_act
     * and score are nested objects. mooc_desc holds HTML markup such as the sample's p tags, which
     * show up literally if the text is displayed as plain text.
     */
    public static class MoocBean {
        /**
         * user_act : {"is_follow":0}
         * score : {"solid_num":3,"half_heart_num":0,"empty_heart_num":0,"mooc_score":3}
         * mooc_id : 66
         * mooc_name : 法人财务报表初级（双背景用）
         * mooc_source : 06
         * mooc_desc : <p>法人财务报表初级（双背景用）</p>
         * mooc_intro_video_id : 117
         * mooc_free_flag : 0
         * mooc_min_price : 0
         * mooc_max_price : 0
         * class_apply_type : 05
         * num_visit : 0
         * num_score : 0
         * comment : null
         */

        private String mooc_id;
        private String mooc_name;
        private String mooc_source;
        private String mooc_desc;
        /**
         * Not among the sample keys, so it stays null unless the data supplies it or setMooc_album
         * is called.
         */
        private String mooc_album;
        private String mooc_intro_video_id;
        private String mooc_free_flag;
        /**
         * The two price bounds are independent Strings; nothing here checks that the minimum is
         * not above the maximum.
         */
        private String mooc_min_price;
        private String mooc_max_price;
        private String class_apply_type;
        private String num_visit;
        private String num_score;
        private UserActBean user_act;
        private ScoreBean score;
        /**
         * The sample shows null for comment, so callers test for null before using the text.
         */
        private String comment;

        public String getMooc_id() {
            return mooc_id;
        }

        public void setMooc_id(String mooc_id) {
            this.mooc_id = mooc_id;
        }

        public String getMooc_name() {
            return mooc_name;
        }

        public void setMooc_name(String mooc_name) {
            this.mooc_name = mooc_name;
        }

        public String getMooc_source() {
            return mooc_source;
        }

        public void setMooc_source(String mooc_source) {
            this.mooc_source = mooc_source;
        }

        public String getMooc_desc() {
            return mooc_desc;
        }

        public void setMooc_desc(String mooc_desc) {
            this.mooc_desc = mooc_desc;
        }

        public String getMooc_album() {
            return mooc_album;
        }

        public void setMooc_album(String mooc_album) {
            this.mooc_album = mooc_album;
        }

        public String getMooc_intro_video_id() {
            return mooc_intro_video_id;
        }

        public void setMooc_intro_video_id(String mooc_intro_video_id) {
            this.mooc_intro_video_id = mooc_intro_video_id;
        }

        public String getMooc_free_flag() {
            return mooc_free_flag;
        }

        public void setMooc_free_flag(String mooc_free_flag) {
            this.mooc_free_flag = mooc_free_flag;
        }

        public String getMooc_min_price() {
            return mooc_min_price;
        }

        public void setMooc_min_price(String mooc_min_price) {
            this.mooc_min_price = mooc_min_price;
        }

        public String getMooc_max_price() {
            return mooc_max_price;
        }

        public void setMooc_max_price(String mooc_max_price) {
            this.mooc_max_price = mooc_max_price;
        }

        public String getClass_apply_type() {
            return class_apply_type;
        }

        public void setClass_apply_type(String class_apply_type) {
            this.class_apply_type = class_apply_type;
        }

        public String getNum_visit() {
            return num_visit;
        }

        public void setNum_visit(String num_visit) {
            this.num_visit = num_visit;
        }

        public String getNum_score() {
            return num_score;
        }

        public void setNum_score(String num_score) {
            this.num_score = num_score;
        }

        public UserActBean getUser_act() {
            return user_act;
        }

        public void setUser_act(UserActBean user_act) {
            this.user_act = user_act;
        }

        public ScoreBean getScore() {
            return score;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Holds the follow state as a float rather than a String, so the sample value 0 arrives as
         * 0.0f and comparisons with it are numeric.
         */
        public static class UserActBean {
            /**
             * is_follow : 0
             */

            private float is_follow;

            public float getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(float is_follow) {
                this.is_follow = is_follow;
            }
        }

        /**
         * Score breakdown nested in the course: three counts plus an overall value. Nothing links
         * them, so setting mooc_score to 3 leaves solid_num, half_heart_num and empty_heart_num
         * unchanged, and no method checks that they agree.
         */
        public static class ScoreBean  {
            /**
             * solid_num : 3
             * half_heart_num : 0
             * empty_heart_num : 0
             * mooc_score : 3
             */

            private int solid_num;
            private int half_heart_num;
            private int empty_heart_num;
            /**
             * double here but float in ScoreBeanX; a value such as 4.5 is exact in both, but
             * copying other values from this field into the float one can lose precision.
             */
            private double mooc_score;

            public int getSolid_num() {
                return solid_num;
            }

            public void setSolid_num(int solid_num) {
                this.solid_num = solid_num;
            }

            public int getHalf_heart_num() {
                return half_heart_num;
            }

            public void setHalf_heart_num(int half_heart_num) {
                this.half_heart_num = half_heart_num;
            }

            public int getEmpty_heart_num() {
                return empty_heart_num;
            }

            public void setEmpty_heart_num(int empty_heart_num) {
                this.empty_heart_num = empty_heart_num;
            }

            public double getMooc_score() {
                return mooc_score;
            }

            public void setMooc_score(double mooc_score) {
                this.mooc_score = mooc_score;
            }
        }
    }

    /**
     * Same four keys as MoocBean.ScoreBean but a separate type, so an instance of one cannot be
     * assigned to the other; converting means copying each field, with the double-to-float
     * narrowing on mooc_score.
     */
    public static class ScoreBeanX {
        /**
         * solid_num : 3
         * half_heart_num : 0
         * empty_heart_num : 0
         * mooc_score : 3.0
         */

        private int solid_num;
        private int half_heart_num;
        private int empty_heart_num;
        private float mooc_score;

        public int getSolid_num() {
            return solid_num;
        }

        public void setSolid_num(int solid_num) {
            this.solid_num = solid_num;
        }

        public int getHalf_heart_num() {
            return half_heart_num;
        }

        public void setHalf_heart_num(int half_heart_num) {
            this.half_heart_num = half_heart_num;
        }

        public int getEmpty_heart_num() {
            return empty_heart_num;
        }

        public void setEmpty_heart_num(int empty_heart_num) {
            this.empty_heart_num = empty_heart_num;
        }

        public float getMooc_score() {
            return mooc_score;
        }

        public void setMooc_score(float mooc_score) {
            this.mooc_score = mooc_score;
        }
    }
}
