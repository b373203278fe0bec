/*
 * Binds one RedEnvelopesPriceEntity to a grid cell: the price becomes the cell's text and the
 * entity's select flag becomes the view's selected state, which a selector background can show.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;

import unnamed.RecyclerViewHolder;

/**
 * 发红包弹窗里的一个金额格子，选中的格子显示选中背景
 */
public class ChooseMoneyViewHolder extends RecyclerViewHolder {
    /**
     * Field initializers run after the superclass constructor, so the cell layout passed to super
     * already exists when findView looks up the text view.
     */
    TextView tvMoney = (TextView) findView(R.id.tv_money);

    public ChooseMoneyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choose_money);
    }

    @Override
    public void setData(Object data) {
        RedEnvelopesPriceEntity entity = (RedEnvelopesPriceEntity) data;
        super.setData(entity);
        tvMoney.setText(String.valueOf(entity.getPrice()));
        // Selection is set again on every bind, so a recycled cell never keeps the previous item's
        // selected state.
        tvMoney.setSelected(entity.isSelect());
    }
}
