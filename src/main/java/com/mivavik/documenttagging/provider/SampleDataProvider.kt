/*
 * Declares a contract for supplying tag icons, a tag's attachments, all tags and a tag's comments,
 * each delivered through a callback instead of a return value.
 */
package com.mivavik.documenttagging.provider

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag

interface SampleDataProvider {


    fun provideTagIcons(callback:SampleDataCallback)

    fun provideTagAttachments(tag:DocumentTag,callback:SampleDataCallback)

    fun provideAllTags(callback:SampleDataCallback)

    fun provideComments(tag: DocumentTag,callback:SampleDataCallback)

    interface SampleDataCallback

}
