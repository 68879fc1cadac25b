/*
 * Declares one callback receiving an item position and a block-user flag.
 */
package com.mivavik.pdfreports.interfaces;

public interface TemplateContactItemListener {
    void onTemplateItemClicked(int position, boolean isblockUser);
}
