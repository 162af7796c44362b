/*
 * Holds a response that combines a success flag and message with an authentication record and an
 * industries record, each a static nested class. No field has a setter or constructor, so the
 * values can only be written reflectively; until then every getter returns null.
 */
package com.ixritor.zlys.bean;

public class SmBean {

    private String is_success;
    private AuthenticationEntityBean authenticationEntity;
    private String message;
    private IndustriesBean industries;

    public String getIs_success() {
        return is_success;
    }

    public AuthenticationEntityBean getAuthenticationEntity() {
        return authenticationEntity;
    }

    public String getMessage() {
        return message;
    }

    public IndustriesBean getIndustries() {
        return industries;
    }

    /**
     * Being static, this class needs no SmBean instance to exist. Its seven string fields are
     * read-only from outside, and both photo fields are plain strings, not image data.
     */
    public static class AuthenticationEntityBean {

        private String auditStatus;
        private String auditReason;
        private String extPara1;
        private String documentType;
        private String cardId;
        private String frontOfPhoto;
        private String reverseOfPhoto;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public String getExtPara1() {
            return extPara1;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getCardId() {
            return cardId;
        }

        public String getFrontOfPhoto() {
            return frontOfPhoto;
        }

        public String getReverseOfPhoto() {
            return reverseOfPhoto;
        }
    }

    public static class IndustriesBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
