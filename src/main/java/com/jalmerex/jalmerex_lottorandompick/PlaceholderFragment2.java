/*
 * Tab fragment that keeps a SubFragment3 in R.id.child_fragment2. Each onCreateView inflates the
 * layout, opens the app's SharedPreferences under MyData.ProjectName and calls myRefresh(0). That
 * call removes any child tagged SubFragment3, SubFragmentJohapResult_L or SubFragmentFilter and
 * adds a fresh SubFragment3 in one transaction. onDestroy removes the same three tagged children,
 * and the host activity must implement OnFragmentInteractionListener.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PlaceholderFragment2.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PlaceholderFragment2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PlaceholderFragment2 extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number read from the newInstance arguments; it is 0 when no arguments were set.
     */
    private int mNum;

    /**
     * Both are null until onCreateView runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    private OnFragmentInteractionListener mListener;

    public PlaceholderFragment2() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlaceholderFragment2.
     */
    public static PlaceholderFragment2 newInstance(int sectionNumber) {
        // Passing the number through setArguments lets the system restore it when it recreates the
        // fragment through the empty constructor.
        PlaceholderFragment2 fragment = new PlaceholderFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        Log.d(MyData.TAG, "PlaceholderFragment2::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment2::onCreateView");
        View v = inflater.inflate(R.layout.fragment_placeholder_fragment2, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);//SharedPreferences 생성, 0 는 MODE_PRIVATE
        ed = prefs.edit();//editor 사용준비

        // Called on each view creation; because the old child is removed first, a recreated view
        // ends up with one SubFragment3, not two.
        myRefresh(0);

        return v;
    }

    public void onButtonPressed(Uri uri) {
        // Becomes a no-op after onDetach sets mListener to null.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws immediately.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment2::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment2::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment2::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment2::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroy");
        // Any exception while looking up or removing the three children is swallowed, so onDestroy
        // always completes.
        try{
            Fragment frag3 = getChildFragmentManager().findFragmentByTag("SubFragment3");
            Fragment fragJohapV = getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_L");
            Fragment fragFilter = getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
            FragmentTransaction ft3 = null;
            ft3 = getChildFragmentManager().beginTransaction();
            if(frag3 != null) {
                ft3.remove(frag3);
            }
            if(fragJohapV != null) {
                ft3.remove(fragJohapV);
            }
            if(fragFilter != null) {
                ft3.remove(fragFilter);
            }
            ft3.commit(); //변경적용
        }catch (Exception e){

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Empty; the refresh work is all in myRefresh(int).
     */
    public void myRefresh(){}

    /**
     * refreshtype is ignored here: every call replaces whichever of the three tagged children is
     * present with a new SubFragment3.
     */
    public void myRefresh(int refreshtype){
        Fragment frag3 = getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragJohapV = getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_L");
        Fragment fragFilter = getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
        FragmentTransaction ft3 = null;
        ft3 = getChildFragmentManager().beginTransaction();
        if(frag3 != null) {
            ft3.remove(frag3);
        }
        if(fragJohapV != null) {
            ft3.remove(fragJohapV);
        }
        if(fragFilter != null) {
            ft3.remove(fragFilter);
        }

        // A new instance is created on each call, so no fields of the removed SubFragment3 object
        // carry over.
        SubFragment3 pf3 = new SubFragment3();
        Bundle args = new Bundle();
        args.putString("myData", "It's From " + "PlaceholderFragment2");
        pf3.setArguments(args);
        ft3.add(R.id.child_fragment2, pf3, "SubFragment3");

        // The removals and the add are applied together when this scheduled commit runs.
        ft3.commit(); //변경적용
    }
}
