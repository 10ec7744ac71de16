/*
 * Holds a three-level tree in one response. Each DataBean is a top level with an id, a name and a
 * list of BranchBeanX children, and each BranchBeanX has a pid and its own list of BranchBean
 * leaves. Walking the tree takes nested loops over getData, getBranch and getBranch again, and any
 * of those lists may be null or empty.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class SubjectBean {

    private boolean code;
    private String msg;
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Holds the children of this top-level entry; the getter returns the stored list itself,
         * not a copy.
         */
        private List<BranchBeanX> branch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<BranchBeanX> getBranch() {
            return branch;
        }

        public void setBranch(List<BranchBeanX> branch) {
            this.branch = branch;
        }

        /**
         * Middle level of the tree. Both it and its parent name their child list branch, but the
         * element types differ, BranchBeanX above and BranchBean here.
         */
        public static class BranchBeanX {

            private int id;
            private String name;
            /**
             * pid is kept as a separate int. Nothing here checks that it equals the id of the
             * enclosing DataBean, and it reads 0 when absent.
             */
            private int pid;
            private List<BranchBean> branch;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public List<BranchBean> getBranch() {
                return branch;
            }

            public void setBranch(List<BranchBean> branch) {
                this.branch = branch;
            }

            /**
             * Leaf level with only an id and a name; it has no child list, so the tree stops here.
             */
            public static class BranchBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
