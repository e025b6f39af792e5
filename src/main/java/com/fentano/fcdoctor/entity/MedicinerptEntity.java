/*
 * Holds one medicine report made of a chart description, a list of ForgetDrugEntity rows and a
 * list of DrugRecordEntity entries. Gson binds them from the keys "chart", "list" and
 * "drugrecordlist". There is no parser here, so the object is built by Gson elsewhere or through
 * the setters. Any missing key leaves its field null.
 */
package com.fentano.fcdoctor.entity;

import java.io.Serializable;
import java.util.List;

public class MedicinerptEntity implements Serializable {

    /**
     * list : [{"drugname":"阿普唑仑","morning":0,"noon":1,"night":1,"gettime":"2017-06-11","forgettime":"2017-06-11","remark":"整片吞"},{"drugname":"阿托伐他汀","morning":1,"noon":0,"night":0,"gettime":"2017-06-13","forgettime":"2017-06-13","remark":"整片"}]
     * drugrecordlist : [{"indent":"0","title":"用药记录","cnt":"","status":"0","entrance":"EVA_DRUG_RECORD","color":"#000000","icon":"evascale_yongyao.png"}]
     * chart : {"cycletype":"Week","barmax":5,"legendlist":[],"axislist":[],"statisticscompute":"sum","limitlist":[0],"indent":0,"chart":"line","title":"近期漏服药物","tourl":"","cnt":"","status":"0","entrance":"EVA_RECENTLY_LEFT_MEDICINE","color":"#000000","barunit":"次","icon":"evascale_louyao.png"}
     */

    RptsEntity chart;
    /**
     * Bound from the key "list" even though its elements are ForgetDrugEntity rows.
     */
    List<ForgetDrugEntity> list;
    List<DrugRecordEntity> drugrecordlist;

    public RptsEntity getChart() {
        return chart;
    }

    public List<DrugRecordEntity> getDrugrecordlist() {
        return drugrecordlist;
    }

    public List<ForgetDrugEntity> getList() {
        return list;
    }

    public void setChart(RptsEntity chart) {
        this.chart = chart;
    }

    public void setDrugrecordlist(List<DrugRecordEntity> drugrecordlist) {
        this.drugrecordlist = drugrecordlist;
    }

    public void setList(List<ForgetDrugEntity> list) {
        this.list = list;
    }


}
