/*
 * Title bar fragment that inflates its layout once, binds its views with ButterKnife and offers
 * setters for the title, the left and right controls, and colors. Most setters act only while
 * isAttached is true, which onAttach sets and onDetach clears. setRightButtonVisible, setHideLeft
 * and setPic skip that check. The left and right slots each hold a text view and an image view.
 * setLeft and setRightButton choose between them by which resource ids are zero and store a
 * listener that the click handlers forward to. The bound views exist only from onCreateView to
 * onDestroyView.
 */
package com.zenvetor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AppBarFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is recreated the same view tree
        // is reused instead of being inflated again.
        if(rootView ==null)
            rootView = inflater.inflate(R.layout.title_blue,container,false);
        // Binding runs on every onCreateView because onDestroyView unbinds and nulls the fields,
        // even though rootView survives.
        ButterKnife.bind(this,rootView);

        // The starting title comes from the host activity's title, so callers only need setTitle
        // to change it.
        setTitle(getActivity().getTitle().toString());
        return rootView;
    }

    public void setTitle(String title){
        if(isAttached) {
            tvTitle.setText(title);
        }
    }

    public void setTitleShow(int visibility) {
        if (isAttached) {
            tvTitle.setVisibility(visibility);
        }
    }


    /**
     * The segmented group and the title share the center slot. The hidden one is set INVISIBLE
     * rather than GONE, so the slot keeps its space.
     */
    public void setTitleButtonShow(boolean show){
        if(isAttached) {
            if (show) {
                segmentedGroup.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.INVISIBLE);
            } else {
                segmentedGroup.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightButtonEnable(boolean enabled){
        if(isAttached)
            tvRightButton.setEnabled(enabled);
    }

    /**
     * Takes a color int, unlike setTitleColors and setBackground, which take color resource ids
     * and resolve them through ContextCompat.
     */
    public void setRightButtonColor(int color){
        if(isAttached)
            tvRightButton.setTextColor(color);
    }

    /**
     * titleColor is a color resource id such as R.color.x. Passing a color int here would fail the
     * resource lookup.
     */
    public void setTitleColors(int titleColor){
        if(isAttached)
        tvTitle.setTextColor(ContextCompat.getColor(getContext(),titleColor));
    }


    public void setBackground(int colors){
        if(isAttached)
        titleColour.setBackgroundColor(ContextCompat.getColor(getContext(),colors));
    }

    /**
     * Takes View visibility constants for both right controls. It has no isAttached guard, so it
     * needs bound views.
     */
    public void setRightButtonVisible(int rightButtonVisible,int ivhelpVisible){
      tvRightButton.setVisibility(rightButtonVisible);
      ivHelp.setVisibility(ivhelpVisible);
    }
    /**
     * An image id wins over text. setRightButton(img, str, l) first shows the text, then the image
     * branch sets the text GONE and leaves only the icon. setRightButton(0, str, l) shows only the
     * text. With both ids 0 the text is INVISIBLE and the icon GONE. The listener is stored in
     * every case.
     */
    public void setRightButton(@DrawableRes int imgId, @StringRes int strId, RightButtonListener rightButtonListener){
        if(isAttached) {
            this.rightButtonListener = rightButtonListener;
            if (strId == 0)
                tvRightButton.setVisibility(View.INVISIBLE);
            else {
                ivHelp.setVisibility(View.GONE);
                tvRightButton.setVisibility(View.VISIBLE);
                tvRightButton.setText(strId);
            }
            if(imgId == 0)
                ivHelp.setVisibility(View.GONE);
            else {
                tvRightButton.setVisibility(View.GONE);
                ivHelp.setVisibility(View.VISIBLE);
                ivHelp.setImageResource(imgId);
            }

        }
    }

    /**
     * Same precedence as setRightButton: a nonzero imgId leaves only icPrevious visible. Taps on
     * icPrevious still go to goBack, and leftListener receives only taps on the text.
     */
    public void setLeft(@DrawableRes int imgId, @StringRes int strId, LeftListener leftListener){
        if(isAttached) {
            this.leftListener = leftListener;
            if(strId == 0)
                tvLeftTitle.setVisibility(View.INVISIBLE);
            else {
                icPrevious.setVisibility(View.GONE);
                tvLeftTitle.setVisibility(View.VISIBLE);
                tvLeftTitle.setText(strId);
            }
            if(imgId == 0)
                icPrevious.setVisibility(View.GONE);
            else {
                tvLeftTitle.setVisibility(View.GONE);
                icPrevious.setVisibility(View.VISIBLE);
                icPrevious.setImageResource(imgId);
            }

        }
    }
    /**
     * INVISIBLE keeps the arrow's space, while the text is removed from layout.
     */
    public void setHideLeft(){
        icPrevious.setVisibility(View.INVISIBLE);
        tvLeftTitle.setVisibility(View.GONE);
    }
    public void setPic(){
        icPrevious.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.ic_blue_prev2));
    }
    @OnClick(R.id.ic_previous)
    public void goBack() {
        // The soft keyboard is hidden through the decor view's window token before going back, so
        // it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if(imm!=null)
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, but rootView is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    /**
     * Both right controls share this handler, so a listener set by setRightButton fires for the
     * text and the help icon alike. Without a listener the tap does nothing.
     */
    @OnClick({R.id.imageView3, R.id.iv_help})
    public void onClick(View view) {
        if (rightButtonListener != null) {
            rightButtonListener.onRightButtonClick();
        }
    }
    public interface RightButtonListener {
        void onRightButtonClick();

    }
    public interface LeftListener{
        void onLeftClick();
    }
    /**
     * Only the left text reaches leftListener. The left image is routed to goBack instead.
     */
    @OnClick(R.id.tvLeftTitle)
    public void leftTitleClick(View v){
        if(leftListener != null){
            leftListener.onLeftClick();
        }
    }

    @Bind(R.id.ic_previous)
    ImageView icPrevious;
    @Bind(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imageView3)
    TextView tvRightButton;
    @Bind(R.id.segmented)
    SegmentedGroup segmentedGroup;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    @Bind(R.id.titleColour)
    LinearLayout titleColour;

    /**
     * Holds the view from the first inflation and is never cleared, so later onCreateView calls
     * reuse it.
     */
    private View rootView;
    /**
     * Tracks attachment, not binding. Between onAttach and onCreateView it is already true while
     * the view fields are still null.
     */
    private boolean isAttached;
    private RightButtonListener rightButtonListener;
    private LeftListener leftListener;
}
