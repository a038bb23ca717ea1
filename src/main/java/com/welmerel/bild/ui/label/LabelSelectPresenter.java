/*
 * Loads the hot labels and marks those whose ids appear in the view's preselected list, then
 * passes them to setLabel. The request runs through RxUtil's scheduling and result unwrapping and
 * is registered with addSubscribe.
 */
package com.welmerel.bild.ui.label;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import java.util.List;

import javax.inject.Inject;

public class LabelSelectPresenter extends RxPresenter<ILabelSelectContract.View> implements ILabelSelectContract.Presenter {
    @Inject
    public LabelSelectPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void getLabel() {
        addSubscribe(mModel.getHotLabel().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<LabelEntity>>(mView) {
                    @Override
                    public void onNext(List<LabelEntity> list) {
                        //匹配选中的状态
                        if (!Util.listIsEmpty(mView.getSelectLabels())) {

                            // Each label is compared against every preselected id. For example,
                            // preselected ids [4, 9] and labels with ids 4, 7 and 9 mark 4 and 9.
                            // Ids with no matching label are ignored, and no label is deselected
                            // here.
                            for (LabelEntity labelEntity : list) {
                                for (int id : mView.getSelectLabels()) {
                                    if (labelEntity.getId() == id) {
                                        labelEntity.setSelect(true);
                                    }
                                }
                            }
                        }

                        mView.setLabel(list);
                    }
                }));
    }
}
