/*
 * Holds one nullable Integer identifier, the only value SampleModelDao stores in SAMPLE_MODEL.
 */
package com.mivavik.skysitebusinessobject;

public class SampleModel {

    public SampleModel(Integer id){
        this.id = id;
    }
    public SampleModel(){}
    private Integer id;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
