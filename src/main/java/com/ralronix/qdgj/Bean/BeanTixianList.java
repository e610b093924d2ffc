/*
 * Holds one page of withdrawal requests as getData().getVo().getRecords(). Each record links to
 * its payout way through userDealSourcesVo, whose info3 is the same raw text that BeanBingList
 * carries. There is no meta field, so the reply's status is dropped.
 */
package com.ralronix.qdgj.Bean;

import java.util.List;

/** Reply of pay/withdrawal/list: data.vo.records. */
public class BeanTixianList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public static class VoBean {
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {
                private int type;
                /**
                 * Null when the reply omits it, so check it before calling getInfo3().
                 */
                private UserDealSourcesVoBean userDealSourcesVo;
                private String applyTime;
                /**
                 * A double, so an amount like 10.5 keeps its fraction; a missing key reads as 0.0.
                 */
                private double applyWithdrawalAmount;

                public int getType() {
                    return type;
                }

                public UserDealSourcesVoBean getUserDealSourcesVo() {
                    return userDealSourcesVo;
                }

                public String getApplyTime() {
                    return applyTime;
                }

                public double getApplyWithdrawalAmount() {
                    return applyWithdrawalAmount;
                }

                public static class UserDealSourcesVoBean {
                    private String info3;

                    public String getInfo3() {
                        return info3;
                    }
                }
            }
        }
    }
}
