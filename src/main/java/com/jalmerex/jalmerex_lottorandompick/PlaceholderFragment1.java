/*
 * Tab fragment that hosts one child fragment in R.id.child_fragment1 and swaps it through
 * myRefresh. Each onCreateView inflates the layout, opens the app's SharedPreferences under
 * MyData.ProjectName and calls myRefresh(0). That call removes every child found under six known
 * tags and adds SubFragment1; myRefresh(1) puts SubFragment2 there instead. onDestroy removes the
 * same six tagged children. The host activity must implement OnFragmentInteractionListener, and
 * onButtonPressed forwards a Uri to it.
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
 * {@link PlaceholderFragment1.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PlaceholderFragment1#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PlaceholderFragment1 extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number read from the newInstance arguments; it stays 0 when the fragment is created
     * without arguments.
     */
    private int mNum;

    /**
     * Both stay null until onCreateView runs, and both are replaced on each new view.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    private OnFragmentInteractionListener mListener;

    public PlaceholderFragment1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlaceholderFragment1.
     */
    public static PlaceholderFragment1 newInstance(int sectionNumber) {
        // The section number travels in an arguments Bundle rather than a constructor parameter,
        // so the system can recreate the fragment through the empty public constructor and still
        // restore it.
        PlaceholderFragment1 fragment = new PlaceholderFragment1();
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

        Log.d(MyData.TAG, "PlaceholderFragment1::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment1::onCreateView");
        View v = inflater.inflate(R.layout.fragment_placeholder_fragment1, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);//SharedPreferences 생성, 0 는 MODE_PRIVATE
        ed = prefs.edit();//editor 사용준비

        // Runs on every view creation. Because myRefresh first removes any existing tagged child,
        // recreating the view does not stack a second SubFragment1.
        myRefresh(0);

        return v;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing once the fragment is detached, since onDetach clears mListener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host does not implement the listener, so attaching to any other activity
        // fails at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment1::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment1::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment1::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment1::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroy");

        // Clears all six tagged children in a single transaction; any exception from the lookups
        // or the commit is swallowed so destruction carries on.
        try {
            Fragment frag1 = null;
            Fragment frag2 = null;
            Fragment frag2_detail = null;
            Fragment frag2_2 = null;
            Fragment frag2_3 = null;
            Fragment frag3 = null;
            frag1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
            frag2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
            frag2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
            frag2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
            frag2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
            frag3 = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
            FragmentTransaction ft = null;
            ft = getChildFragmentManager().beginTransaction();

            if (frag1 != null) {
                ft.remove(frag1);
            }
            if (frag2 != null) {
                ft.remove(frag2);
            }
            if (frag2_detail != null) {
                ft.remove(frag2_detail);
            }
            if (frag2_2 != null) {
                ft.remove(frag2_2);
            }
            if (frag2_3 != null) {
                ft.remove(frag2_3);
            }
            if (frag3 != null) {
                ft.remove(frag3);
            }
            ft.commit(); //변경적용
        }catch (Exception e){
        }

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * This no-argument form does nothing; all the swapping goes through myRefresh(int).
     */
    public void myRefresh(){}

    /**
     * The removals and the add share one transaction, so they are applied together on commit.
     * refreshtype 0 adds SubFragment1 and 1 adds SubFragment2; any other value only removes, which
     * leaves the container empty.
     */
    public void myRefresh(int refreshtype){

        Fragment frag1 = null;
        Fragment frag2 = null;
        Fragment frag2_detail = null;
        Fragment frag2_2 = null;
        Fragment frag2_3 =  null;
        Fragment frag3 = null;
        // Each lookup returns null when no child with that tag is present, and that tag is then
        // skipped below.
        frag1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
        frag2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
        frag2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        frag2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        frag2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        frag3 = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        FragmentTransaction ft = null;
        ft = getChildFragmentManager().beginTransaction();

        if (frag1 != null) {
            ft.remove(frag1);
        }
        if (frag2 != null) {
            ft.remove(frag2);
        }
        if (frag2_detail != null) {
            ft.remove(frag2_detail);
        }
        if (frag2_2 != null) {
            ft.remove(frag2_2);
        }
        if (frag2_3 != null) {
            ft.remove(frag2_3);
        }
        if (frag3 != null) {
            ft.remove(frag3);
        }

        if(refreshtype == 0) {
            SubFragment1 pf1 = new SubFragment1();
            Bundle args = new Bundle();
            args.putString("myData", "It's From " + "PlaceholderFragment1");
            pf1.setArguments(args);
            // The tag given here is what later calls look up in order to remove this child.
            ft.add(R.id.child_fragment1, pf1, "SubFragment1");

        }else if(refreshtype == 1) {
            SubFragment2 pf2 = new SubFragment2();
            Bundle args = new Bundle();
            args.putString("myData", "It's From " + "PlaceholderFragment1");
            pf2.setArguments(args);
            ft.add(R.id.child_fragment1, pf2, "SubFragment2");

        }
        // commit() schedules the transaction to run later rather than applying it immediately.
        ft.commit(); //변경적용
    }

}
