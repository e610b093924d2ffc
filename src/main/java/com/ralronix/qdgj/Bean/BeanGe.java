/*
 * Holds the account's verification details under getData().getVo(). Compared with BeanCharXinXi's
 * reading of a user/one reply, this one also keeps the audit state, the identity number and the
 * document picture URLs. auditState is an int, so a reply without it reads as 0. Every other field
 * is a string and reads as null when absent.
 */
package com.ralronix.qdgj.Bean;

/** Reply of user/one read by the verification screens: data.vo. */
public class BeanGe {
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
             * The only numeric field of this vo. Its code values are set by the server and are not
             * named anywhere in this class.
             */
            private int auditState;
            private String authType;
            /**
             * The picture fields hold URLs as text; nothing here downloads or checks them.
             */
            private String idcardPicUrl;
            private String handIdcardPicUrl;
            private String bussinessLicencePicUrl;
            private String legalPersonName;
            private String idcard;
            private String phone;
            private String companyIntroduce;
            /**
             * Called companyAddress here, while BeanCharXinXi calls its field address, so each
             * class fills only from a key of its own spelling.
             */
            private String companyAddress;
            private String companyName;
            private String headPicUrl;
            private String username;

            public int getAuditState() {
                return auditState;
            }

            public String getAuthType() {
                return authType;
            }

            public String getIdcardPicUrl() {
                return idcardPicUrl;
            }

            public String getHandIdcardPicUrl() {
                return handIdcardPicUrl;
            }

            public String getBussinessLicencePicUrl() {
                return bussinessLicencePicUrl;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getPhone() {
                return phone;
            }

            public String getCompanyIntroduce() {
                return companyIntroduce;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
