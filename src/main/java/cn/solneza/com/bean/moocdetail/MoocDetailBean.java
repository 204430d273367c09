/*
 * Holds detail data for one mooc as a tree of mutable holders. The outer object carries a
 * MoocBean, a ClassArrBean, a ScoreBeanX and two count strings, and MoocBean in turn carries a
 * UserActBean and its own ScoreBean. Every member is a plain field with a getter and setter. No
 * method computes, checks or converts anything, so calls can come in any order, and fields never
 * set read as null for objects and Strings or zero for numbers.
 */
package cn.solneza.com.bean.moocdetail;

public class MoocDetailBean {

    /**
     * Setters keep the passed nested object itself rather than a copy. Later changes made through
     * that reference show up here too, and passing null leaves the field null.
     */
    private MoocBean mooc;
    private ClassArrBean classArr;
    /**
     * Top-level score, separate from the ScoreBean inside mooc; the two are independent fields and
     * nothing here keeps them in step.
     */
    private ScoreBeanX score;
    /**
     * Counts are kept as String rather than numbers, so callers that need arithmetic must parse
     * them and handle null or non-numeric text themselves.
     */
    private String numFollow;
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
     * Course-level fields, all Strings except the two nested beans. Prices, visit count and score
     * count are text, so comparing them needs parsing first; compared as strings, "10" orders
     * before "9".
     */
    public static class MoocBean {

        private String mooc_id;
        /**
         * Declared second but its accessors sit at the end of the class; nothing here links it to
         * comment_num in the outer object.
         */
        private String comment;
        private String mooc_name;
        private String mooc_source;
        private String mooc_desc;
        private String mooc_album;
        private String mooc_intro_video_id;
        /**
         * The free flag is a String, not a boolean, so tests on it must compare text, and null
         * means it was never set.
         */
        private String mooc_free_flag;
        /**
         * No check ties min and max price together; a min above the max is stored exactly as
         * given.
         */
        private String mooc_min_price;
        private String mooc_max_price;
        private String class_apply_type;
        private String num_visit;
        private String num_score;
        private UserActBean user_act;
        private ScoreBean score;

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
         * Holds only is_follow as a float that starts at 0.0f. Nothing here restricts its range,
         * so callers decide which values count as following.
         */
        public static class UserActBean {

            private float is_follow;

            public float getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(float is_follow) {
                this.is_follow = is_follow;
            }
        }

        /**
         * Score plus three heart counts. Here mooc_score is a double, while ScoreBeanX keeps it as
         * a float, so a value copied from this class into that one keeps only about seven
         * significant digits.
         */
        public static class ScoreBean {

            private double mooc_score;
            /**
             * The heart counts are neither derived from mooc_score nor checked against each other;
             * each setter stores any int, negatives included.
             */
            private int solid_num;
            private int half_heart_num;
            private int empty_heart_num;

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
     * Class-level fields, all Strings; is_member and is_paid are text flags rather than booleans,
     * so callers compare their text.
     */
    public static class ClassArrBean {

        private String class_id;
        private String class_name;
        private String real_price;
        private String rc_group_id;
        private String class_desc;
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
         * Returns the String field typed as Object, so a caller needs a cast or toString() to use
         * it as text, and calling toString() when the field is null throws NullPointerException.
         */
        public Object getClass_desc() {
            return class_desc;
        }

        public void setClass_desc(String class_desc) {
            this.class_desc = class_desc;
        }

        /**
         * Like getClass_desc, the getter's type is Object while the setter takes a String, so
         * reading back needs a cast.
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
     * Same shape as MoocBean.ScoreBean but with a float mooc_score. It is a separate class, so an
     * instance of one cannot be stored in a field typed as the other.
     */
    public static class ScoreBeanX {

        private float mooc_score;
        private int solid_num;
        private int half_heart_num;
        private int empty_heart_num;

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

        /**
         * Stores the float as given; NaN, negative or out-of-range scores are not rejected.
         */
        public void setMooc_score(float mooc_score) {
            this.mooc_score = mooc_score;
        }
    }
}
