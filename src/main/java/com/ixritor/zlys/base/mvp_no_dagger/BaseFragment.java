package com.ixritor.zlys.base.mvp_no_dagger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.ixritor.zlys.base.mvp.IcontClass;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MyProgressDialog;
import com.ixritor.zlys.utils.SharedObject;

/**
 * Base of the app's fragments: the view comes from initlayout; once it exists a presenter is
 * attached with this fragment as its view and persenter, initview, initlinsenter and initdata run
 * in that order. Replies reach sucecess and error on the main thread. shand1 is the signed-in user.
 */
public abstract class BaseFragment extends Fragment implements IcontClass.Iview {

    protected PersenterImpl persenterimpl;
    protected UserEntityBean shand1;
    private MyProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned here must not be null: the framework calls onViewCreated, and with it
        // every init step below, only for a non-null view.
        return initlayout(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the presenter and the init steps so they can use it. It is null when nobody
        // is signed in.
        shand1 = SharedObject.readObject(getActivity());
        persenterimpl = new PersenterImpl();
        // Attached before persenter and initdata run, so requests they start already have a view
        // to reply to.
        persenterimpl.onAtach(this);
        if (BaseActivity.subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        persenter();
        initview();
        initlinsenter();
        initdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a sign-in or sign-out made on another screen shows here.
        shand1 = SharedObject.readObject(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // After this, replies still under way are dropped by the presenter's relay.
        persenterimpl.onDtach();
    }

    public abstract View initlayout(LayoutInflater inflater, ViewGroup container);

    public abstract void persenter();

    public abstract void initview();

    public abstract void initlinsenter();

    public abstract void initdata();

    public void showProgress(Context context) {
        showProgress(context, "加载中...");
    }

    public void showProgress(Context context, String message) {
        // The dialog is built once, with the first context passed in. Later calls reuse it and
        // ignore their context.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(context);
        }
        progressDialog.showMessage(message);
    }

    public void dismissProgress(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 1 when the signed-in user's identity is verified (isCertification "4"), -1 when nobody is
     * signed in, 0 otherwise.
     */
    public int getIssm() {
        if (shand1 == null) {
            return -1;
        }
        return "4".equals(shand1.getIsCertification()) ? 1 : 0;
    }

    /**
     * 1 when the signed-in user is a teacher (role "2"), else 0.
     */
    public int getistech() {
        return shand1 != null && "2".equals(shand1.getRole()) ? 1 : 0;
    }

    /**
     * 1 when the signed-in user is a member (extPara10 "Y"), else 0.
     */
    public int getisHy() {
        return shand1 != null && "Y".equals(shand1.getExtPara10()) ? 1 : 0;
    }

    /**
     * Opens the dialler with the number.
     */
    public void call(String phone) {
        // ACTION_DIAL only fills in the number and the user still places the call, so no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
