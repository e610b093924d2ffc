/*
 * Holds a ranking table plus the caller's own standing, under getData().getVo(). rankings is the
 * list of entries, and the other three fields describe the requesting user and the period.
 * myRanking is an int, so a reply that omits it reads as 0.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of statistical/ranking/all: data.vo. */
public class BeanPaiHang {
    private MetaBean meta;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class MetaBean {
        private int code;
        private String msg;
    }

    public static class DataBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public static class VoBean {
            /**
             * Kept in the order the server sends; nothing here sorts it.
             */
            private List<RankingsBean> rankings;
            private int myRanking;
            private double myScore;
            private String statisticalTime;

            public List<RankingsBean> getRankings() {
                return rankings;
            }

            public int getMyRanking() {
                return myRanking;
            }

            public double getMyScore() {
                return myScore;
            }

            public String getStatisticalTime() {
                return statisticalTime;
            }

            public static class RankingsBean {
                private String headPicUrl;
                private String username;
                /**
                 * A double score that reads as 0.0 when missing.
                 */
                private double rankingScore;

                public String getHeadPicUrl() {
                    return headPicUrl;
                }

                public String getUsername() {
                    return username;
                }

                public double getRankingScore() {
                    return rankingScore;
                }
            }
        }
    }
}
