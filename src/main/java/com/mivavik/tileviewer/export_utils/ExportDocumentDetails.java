package com.mivavik.tileviewer.export_utils;

/**
 * What the export dialog sends: the document (the mail subject), recipients and message.
 */
public class ExportDocumentDetails {

    private String document;
    private String mail_to;
    private String mail_cc;
    private String compose_mail;

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getMail_to() {
        return mail_to;
    }

    public void setMail_to(String mail_to) {
        this.mail_to = mail_to;
    }

    public String getMail_cc() {
        return mail_cc;
    }

    public void setMail_cc(String mail_cc) {
        this.mail_cc = mail_cc;
    }

    public String getCompose_mail() {
        return compose_mail;
    }

    public void setCompose_mail(String compose_mail) {
        this.compose_mail = compose_mail;
    }
}
