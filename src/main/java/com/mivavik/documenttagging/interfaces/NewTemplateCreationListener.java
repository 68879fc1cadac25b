/*
 * Callbacks fired after a template is created or deleted successfully.
 */
package com.mivavik.documenttagging.interfaces;

public interface NewTemplateCreationListener {
    void onTemplateCreationSuccess();

    void onTemplateDeletionSuccess();
}
