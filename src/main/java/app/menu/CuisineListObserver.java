package app.menu;

import app.adapter.CuisineListAdapter;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.ResourceStatus;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.CuisinesData;
import app.model.CuisinesResult;

import java.util.List;

public final class CuisineListObserver<T> implements f.o.p_2 {
    public final CuisineFragment fragment;

    public CuisineListObserver(CuisineFragment cuisineFragment) {
        this.fragment = cuisineFragment;
    }

    @Override
    public void a(Object obj) {
        Resource resource = (Resource) obj;
        // resource is dereferenced at once, so a null emission throws here.
        ResourceStatus status2 = resource.status;
        boolean z = status2 instanceof Success;
        String str = null;
        if (z) {
            // The skeleton is hidden on both Success and Error, so it never outlasts a finished
            // request.
            CuisineFragment.getSkeleton(this.fragment).a();
            CuisinesResult cuisinesResult = (CuisinesResult) resource.data;
            // Null data counts as a failed status. String.valueOf then turns the missing message
            // into "null".
            if (m.j.b.e_2.a(cuisinesResult != null ? (Object) cuisinesResult.getStatus() : (Object) null, (Object) "success")) {
                this.fragment.cuisines = ((CuisinesResult) resource.data).getData();
                CuisineFragment cuisineFragment = this.fragment;
                CuisineListAdapter cuisineAdapter = cuisineFragment.cuisineAdapter;
                if (cuisineAdapter != null) {
                    List<CuisinesData> cuisines = cuisineFragment.cuisines;
                    if (cuisines == null) {
                        m.j.b.e_2.a("cuisinesList");
                        throw null;
                    }
                    // The full and filtered lists both point to the new data, so no earlier filter
                    // survives a reload.
                    cuisineAdapter.cuisines = cuisines;
                    cuisineAdapter.filteredCuisines = cuisines;
                    cuisineAdapter.notifyDataSetChanged();
                }
            } else {
                CuisinesResult failedResult = (CuisinesResult) resource.data;
                if (failedResult != null) {
                    str = failedResult.getMessage();
                }
                f.l.a.e_2 activity = this.fragment.getActivity();
                if (activity != null) {
                    m.j.b.e_2.a((Object) activity, "it");
                    f.w.v.a(activity, "", String.valueOf(str), 0, 8).show();
                }
            }
        } else if (status2 instanceof Error) {
            CuisineFragment.getSkeleton(this.fragment).a();
            ErrorReporter errorReporter = CuisineFragment.getErrorReporter(this.fragment);
            Throwable th = resource.throwable;
            // A missing throwable is replaced by an ApiMessageException, so the reporter always
            // receives one.
            errorReporter.report(th == null ? new ApiMessageException(null, 1) : th);
        } else {
            boolean z2 = status2 instanceof Loading;
        }
    }
}
