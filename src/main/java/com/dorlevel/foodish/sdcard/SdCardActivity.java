/*
 * Browses external storage as a list so the user can pick an image to crop. listItem holds the
 * names shown by the adapter, and hash maps each name to its full path. onCreate lists the storage
 * root through show(). A directory tap clears both collections, adds an entry for the parent
 * folder below the root, and relists. An image tap shows a reduced preview in a dialog; confirming
 * opens PhotImage with the chosen path and this activity's "time" extra.
 */
package com.dorlevel.foodish.sdcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevel.foodish.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdCardActivity extends Activity 
{

	TextView text;
	ImageView img;
	ListView listView;
	public File sFile;
	String[] sdFileName, listImg;
    ArrayAdapter <String> adapter;
    /**
     * The adapter wraps this same list, so changing it and calling notifyDataSetChanged refreshes
     * the view.
     */
    List <String> listItem = new ArrayList<String>();
    List <String> listItem1;
    /**
     * Entries are keyed by display name, so the parent-folder label also needs an entry here to be
     * clickable.
     */
    HashMap<String ,String> hash = new HashMap<String ,String>();

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd);
		listView = (ListView)findViewById(R.id.listView1);
		img = (ImageView) findViewById(R.id.ItemImage);
		text = (TextView) findViewById(R.id.ItemTitle);
		
		
		// If storage is not mounted, no adapter is set and the list stays empty.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			try
			{ 
				sFile = Environment.getExternalStorageDirectory();
				Log.i("++++++++++++++++" + sFile, "AbsolutePath");
				show(sFile);
				
				adapter = new ArrayAdapter<String>(this,
								android.R.layout.simple_list_item_1,
								 listItem);
				listView.setAdapter(adapter);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		OnItemClickListener listener = new OnItemClickListener() 
		{
			private String subPath;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{		
				// The tapped row's text is resolved to a full path through hash, which show() and
				// the parent entry fill.
				String name=listItem.get(position);
				String path = hash.get(name);
				
				final File f = new File(path);
	            if (f.isDirectory())
	            {
		            listItem.clear();
		  	      	hash.clear();
		  	      	Log.i(path+"----","+++++"+sFile.getPath());
		  	      	// The parent-folder entry is added only below the storage root, so the user
		  	      	// cannot climb above it.
		  	      	if (!path.equals(sFile.getPath()))
		  	      	{
		  	      		listItem.add("返回上一级目录");
		  	      		hash.put("返回上一级目录", f.getParent());
		  	      	}
		  	      	show(f);	      
		  	        adapter.notifyDataSetChanged();
		  	       	 
	            }
	            else
	            {
	            	subPath = path;
	                if(subPath.endsWith(FileItem.IMAGE[0]) || subPath.endsWith(FileItem.IMAGE[1])||subPath.endsWith(FileItem.IMAGE[2])
	   	      			 ||subPath.endsWith(FileItem.IMAGE[3])||subPath.endsWith(FileItem.IMAGE[4])||subPath.endsWith(FileItem.IMAGE[5])) 
	                {
	                	// 按屏幕宽度缩小解码，大照片不会耗尽内存
	                	BitmapFactory.Options options = new BitmapFactory.Options();
	                	// A first pass with inJustDecodeBounds only fills outWidth and outHeight
	                	// without keeping any pixels.
	                	options.inJustDecodeBounds = true;
	                	BitmapFactory.decodeFile(subPath, options);
	                	options.inJustDecodeBounds = false;
	                	// For example, a 4000-pixel-wide photo on a 1080-pixel screen gives
	                	// 4000/1080 + 1 = 4; the +1 keeps the sample size at 1 or more for small
	                	// images.
	                	options.inSampleSize = Math.max(options.outWidth, options.outHeight) / getResources().getDisplayMetrics().widthPixels + 1;
	                	Bitmap bitmap = BitmapFactory.decodeFile(subPath, options);
	                	
	                	LayoutInflater inflater =LayoutInflater.from(SdCardActivity.this);
	                	View layout = inflater.inflate(R.layout.dialog_layout, null);
	                	ImageView imageView = (ImageView)layout.findViewById(R.id.dialog_image);
	                	imageView.setImageBitmap(bitmap);
	                	
	                	AlertDialog.Builder builder =new AlertDialog.Builder(SdCardActivity.this);
	                	builder.setView(layout).setTitle(name).setPositiveButton("确认", 
	                			new DialogInterface.OnClickListener()
	                			{
									
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// The "time" value this activity received is passed on, so
										// it flows through PhotImage to the rating screen.
										String time = SdCardActivity.this.getIntent().getStringExtra("time");

										Bundle bundle = new Bundle();
										bundle.putString("time",time);
										// subPath is a field of the listener, so this callback
										// reads the path from the latest image tap.
										bundle.putString("filepath", subPath);
										Intent intent = new Intent(SdCardActivity.this,PhotImage.class);
										intent.putExtras(bundle);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										finish();
										
									}
								}).setNegativeButton(R.string.cancel, 
										new DialogInterface.OnClickListener()
										{
											
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										}).show();
						
	                
	                }
	                else
	                {
	                	Toast.makeText(SdCardActivity.this, "不是图片类型的文件", Toast.LENGTH_LONG).show();
	                }
	            }
				Log.i("---"+name, "path");		
			}
		};
		listView.setOnItemClickListener(listener);
		
		
				
	}
	

      public void show(File file)
      {
    	  // listFiles returns null for an unreadable directory, and entries come in the order the
    	  // file system gives them, not sorted.
    	  File[] files = file.listFiles();
    	  if (files != null && files.length > 0) 
    	  {
    		  for (File f : files) 
    		  {
    			  listItem.add(f.getName());
    			  // Entries are appended, so callers must clear listItem and hash first to replace
    			  // the current listing.
    			  hash.put(f.getName(), ""+f);
    		  }
    	  }	  
      } 
	
}
