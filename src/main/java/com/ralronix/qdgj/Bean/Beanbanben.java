/*
 * Holds the version check reply; unlike the other replies here, data wraps appVersionsVo rather
 * than vo, with version, forcedUpdating, descr and url all as Strings.
 */
package com.ralronix.qdgj.Bean;

/** Reply of user/getAppVersions: data.appVersionsVo. */
public class Beanbanben {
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
        private AppVersionsVoBean appVersionsVo;

        public AppVersionsVoBean getAppVersionsVo() {
            return appVersionsVo;
        }

        public static class AppVersionsVoBean {
            private String version;
            /**
             * Text rather than a boolean, so callers must map it to a flag before passing it on,
             * for example to AppUpdateManager.Builder.updateForce.
             */
            private String forcedUpdating;
            private String descr;
            private String url;

            public String getVersion() {
                return version;
            }

            public String getForcedUpdating() {
                return forcedUpdating;
            }

            public String getDescr() {
                return descr;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
