// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

  @Override
  public void save() {
    getModelAdapter().save(this);
  }

  @Override
  public void delete() {
    getModelAdapter().delete(this);
  }

  @Override
  public void update() {
    getModelAdapter().update(this);
  }

  @Override
  public void insert() {
    getModelAdapter().insert(this);
  }

  @Override
  public boolean exists() {
    return getModelAdapter().exists(this);
  }

  @SuppressWarnings("unchecked")
  public ModelAdapter<BaseModel> getModelAdapter() {
    return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
  }
}
