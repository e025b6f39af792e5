package com.fentano.fcdoctor.entity;

import java.io.Serializable;

/**
 * One missed-medicine entry of the medicine report. morning, noon and night are the doses for
 * each time of day.
 */
public class ForgetDrugEntity implements Serializable {
    private String drugname;
    private int morning;
    private int noon;
    private int night;
    private String gettime;
    private String forgettime;
    private String remark;
}
