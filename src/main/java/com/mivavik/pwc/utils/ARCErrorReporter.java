/*
 * Installs itself as the process-wide uncaught-exception handler, and on a crash it turns the
 * throwable into a plain-text report of package, build and storage details plus stack traces. It
 * writes the report to a file on external storage, relaunches SplashActivity in a fresh task, and
 * then hands the crash on to whichever handler was installed before it. Init must run first,
 * because it sets the context and the device fields that the report reads. On a later run,
 * CheckErrorAndSendMail collects ".stacktrace" files from the app's files directory, deletes them
 * and opens an email chooser with their text. getInstance keeps one shared instance in a static
 * field.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.mivavik.framework.crashreport.ARCAndroidCrashReportMailConfig;
import com.mivavik.framework.crashreport.GMailSender;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.pwc.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Random;

public class ARCErrorReporter implements Thread.UncaughtExceptionHandler {

	private static final String EOL = "\n";
	/**
	 * Captured by Init and used after a crash to start SplashActivity.
	 */
	private Context CurContext;
	/**
	 * Handler that was the default before Init, kept so a crash still reaches it after the report
	 * is written.
	 */
	private Thread.UncaughtExceptionHandler PreviousHandler;
	private static ARCErrorReporter S_mInstance = null;

	String VersionName;
	String PackageName;
	String FilePath;
	String PhoneModel;
	String AndroidVersion;
	String Board;
	String Brand;
	String Device;
	String Display;
	String FingerPrint;
	String Host;
	String ID;
	String Manufacturer;
	String Model;
	String Product;
	String Tags;
	long Time;
	String Type;
	String User;

	/**
	 * Reads the previous default handler before replacing it; doing it the other way round would
	 * store this object and lose the original handler.
	 */
	public void Init(Context _Context) {
		PreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		getEnvironmentInfo(_Context);	
		CurContext = _Context;
	}

	/**
	 * Free bytes on the data partition, counted as available blocks times block size; for example,
	 * 1000 blocks of 4096 bytes gives 4,096,000 bytes.
	 */
	public long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Same calculation as above, using the total block count instead of the available count.
	 */
	public long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * If the package lookup throws, no field is assigned, so the report prints "null" for each
	 * string field and 0 for Time.
	 */
	void getEnvironmentInfo(Context _Context) {
		PackageManager pm = _Context.getPackageManager();
		PackageInfo pi;

		try {
			pi = pm.getPackageInfo(_Context.getPackageName(), 0);
			VersionName = pi.versionName;
			PackageName = pi.packageName;
			FilePath = _Context.getFilesDir().getAbsolutePath();
			PhoneModel = android.os.Build.MODEL;
			AndroidVersion = android.os.Build.VERSION.RELEASE;
			Board = android.os.Build.BOARD;
			Brand = android.os.Build.BRAND;
			Device = android.os.Build.DEVICE;
			Display = android.os.Build.DISPLAY;
			FingerPrint = android.os.Build.FINGERPRINT;
			Host = android.os.Build.HOST;
			ID = android.os.Build.ID;
			Model = android.os.Build.MODEL;
			Product = android.os.Build.PRODUCT;
			Tags = android.os.Build.TAGS;
			Time = android.os.Build.TIME;
			Type = android.os.Build.TYPE;
			User = android.os.Build.USER;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one "Label : value" line per field; the memory figures are read from the file system
	 * when this is called, not when Init ran.
	 */
	public String CreateInformationString() {
		String ReturnVal = "";
		ReturnVal += "Version : " + VersionName;
		ReturnVal += EOL;
		ReturnVal += "Package : " + PackageName;
		ReturnVal += EOL;
		ReturnVal += "FilePath : " + FilePath;
		ReturnVal += EOL;
		ReturnVal += "Phone Model : " + PhoneModel;
		ReturnVal += EOL;
		ReturnVal += "Android Version : " + AndroidVersion;
		ReturnVal += EOL;
		ReturnVal += "Board : " + Board;
		ReturnVal += EOL;
		ReturnVal += "Brand : " + Brand;
		ReturnVal += EOL;
		ReturnVal += "Device : " + Device;
		ReturnVal += EOL;
		ReturnVal += "Display : " + Display;
		ReturnVal += EOL;
		ReturnVal += "Finger Print : " + FingerPrint;
		ReturnVal += EOL;
		ReturnVal += "Host : " + Host;
		ReturnVal += EOL;
		ReturnVal += "ID : " + ID;
		ReturnVal += EOL;
		ReturnVal += "Model : " + Model;
		ReturnVal += EOL;
		ReturnVal += "Product : " + Product;
		ReturnVal += EOL;
		ReturnVal += "Tags : " + Tags;
		ReturnVal += EOL;
		ReturnVal += "Time : " + Time;
		ReturnVal += EOL;
		ReturnVal += "Type : " + Type;
		ReturnVal += EOL;
		ReturnVal += "User : " + User;
		ReturnVal += EOL;
		ReturnVal += "Total Internal memory : " + getTotalInternalMemorySize();
		ReturnVal += EOL;
		ReturnVal += "Available Internal memory : "
				+ getAvailableInternalMemorySize();
		ReturnVal += EOL;
		return ReturnVal;

	}

	@Override
	public synchronized void uncaughtException(Thread _Thread, final Throwable _Throwable) {
		
		// Calls the job reset on the shared JobOperationSQL instance before the report is built.
		JobOperationSQL.getInstance().jobResetWhileExceptionProcessAccordingProject();				
		
		Throwable cause = _Throwable.getCause();

		final StringBuilder ErrorReport = new StringBuilder("");
		final String LINE_SEPARATOR = EOL;

		Date date = new Date();
		ErrorReport.append("Error Report collected on : ")
				.append(date.toString()).append(LINE_SEPARATOR)
				.append(LINE_SEPARATOR);
		ErrorReport.append("Information : ").append(LINE_SEPARATOR)
				.append(" ").append(LINE_SEPARATOR)
				.append(LINE_SEPARATOR);
		ErrorReport.append(CreateInformationString()).append(LINE_SEPARATOR)
				.append(LINE_SEPARATOR);


		ErrorReport.append("Stack : ").append(LINE_SEPARATOR)
				.append(" ").append(LINE_SEPARATOR);
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		_Throwable.printStackTrace(printWriter);
		ErrorReport.append(result.toString()).append(LINE_SEPARATOR);

		if (cause != null) {
			ErrorReport.append("Cause : ").append(LINE_SEPARATOR)
					.append(" ").append(LINE_SEPARATOR);

			// Follows getCause link by link until it is null, appending each cause's full printed
			// trace.
			while (cause != null) {
				final Writer causeResult = new StringWriter();
				cause.printStackTrace(new PrintWriter(causeResult));
				ErrorReport.append(causeResult.toString());
				cause = cause.getCause();
			}
		}
		printWriter.close();
		ErrorReport.append("****  End of current Report *** ").append(
				LINE_SEPARATOR);

		File sd = Environment.getExternalStorageDirectory();
		String CrashReportFilePath = sd.toString();
		Random generator = new Random();
		int random = generator.nextInt(99999);
		// The file name is fixed, so each crash overwrites the report left by the previous one.
		String FileName = CrashReportFilePath + "/stack-crash" + ".stacktrace";
		SaveAsFile(ErrorReport.toString(), FileName);

		Intent intent = new Intent(CurContext, SplashActivity.class);
		// NEW_TASK is needed because CurContext may not be an activity; CLEAR_TASK drops the
		// crashed task so the splash screen starts in a fresh stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		CurContext.startActivity(intent);
		// Hands off to the original handler last, after the file is written and the restart intent
		// has been sent.
		PreviousHandler.uncaughtException(_Thread, _Throwable);
	}

	/**
	 * Sends State as the mail body through a new GMailSender. Any exception is printed and
	 * swallowed, so a failed send never reaches the caller.
	 */
	public synchronized void sendMail(final String FileName, final String State) {
		
		try
		{
			GMailSender sender = new GMailSender("reporter@mail.example", "YOUR_MAIL_PASSWORD");
			sender.sendMail("Crash Report of"+ " "+ "Android"+ " "+ "SKY SITE FnA",
					State,
							"reporter@mail.example", ARCAndroidCrashReportMailConfig.rec);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
	}	

	/**
	 * Same as the overload above, but the caller supplies the body directly.
	 */
	public synchronized void sendMail(final String _Body) {
		
		try
		{
			GMailSender sender = new GMailSender("reporter@mail.example", "YOUR_MAIL_PASSWORD");
			sender.sendMail("Crash Report of"+ " "+ "Android"+ " "+"SKY SITE FnA", _Body, "reporter@mail.example", ARCAndroidCrashReportMailConfig.rec);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	/**
	 * Deletes every ".stacktrace" file that GetErrorFileList finds under FilePath; a file that
	 * cannot be deleted is skipped silently.
	 */
	public void deleteAllReports() {
		String[] Files = GetErrorFileList();
		for (String File : Files) {
			new File(FilePath + "/" + File).delete();
		}
	}

	public static ARCErrorReporter getInstance() {
		if (S_mInstance == null) {
			S_mInstance = new ARCErrorReporter();
		}
		return S_mInstance;
	}

	/**
	 * The "message/rfc822" type makes the chooser offer mail apps; the report text goes after a
	 * fixed prefix, with a blank line on each side.
	 */
	private void SendErrorMail(Context _Context, String ErrorContent) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		String subject = "crash_report_mail_subject";
		String body = "crash_report_mail_body"
				+ "\n\n" + ErrorContent + "\n\n";

		sendIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "crash-reports@mail.example" });
		sendIntent.putExtra(Intent.EXTRA_TEXT, body);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.setType("message/rfc822");

		_Context.startActivity(Intent.createChooser(sendIntent,
				"Send Email Via:"));
	}

	@SuppressWarnings("unused")
	private void SaveAsFile(String ErrorContent) {
		try {

			File sd = Environment.getExternalStorageDirectory();
			String FsPath = sd.toString();
			Random generator = new Random();
			int random = generator.nextInt(99999);
			String FileName = "stack-" + random + ".stacktrace";
			
			FileOutputStream TraceFile = new FileOutputStream(FsPath + "/"
					+ FileName);
			TraceFile.write(ErrorContent.getBytes());
			TraceFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The finally block closes the stream even if the write fails; any IOException is printed and
	 * not rethrown.
	 */
	private void SaveAsFile(String ErrorContent , String FileName) {
		try {
			FileOutputStream TraceFile = new FileOutputStream(FileName);
			try {
				TraceFile.write(ErrorContent.getBytes());
			} finally {
				TraceFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private String[] GetErrorFileList() {
		File dir = new File(FilePath + "/");
		// Try to create the files folder if it doesn't exist
		dir.mkdir();
		// Filter for ".stacktrace" files
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".stacktrace");
			}
		};
		return dir.list(filter);
	}

	public boolean bIsThereAnyErrorFile() {
		return GetErrorFileList().length > 0;
	}

	public void CheckErrorAndSendMail(Context _Context) {
		try {
			if (bIsThereAnyErrorFile()) {
				String WholeErrorText = "";
				int Counter = 0;
				String[] ErrorFileList = GetErrorFileList();
				for (String curString : ErrorFileList) {
					// Counter values 0, 1 and 2 pass this test, so only the first three files are
					// read. With five files, three are mailed and all five are deleted.
					if (Counter++ <= 2) {
						WholeErrorText += "New Trace collected :" + EOL;
						WholeErrorText += EOL;
						String filePath = FilePath + "/" + curString;
						BufferedReader input = new BufferedReader(new FileReader(
								filePath));
						String line;
						while ((line = input.readLine()) != null) {
							WholeErrorText += line + EOL;
						}
						input.close();
					}
					new File(FilePath + "/" + curString).delete();
				}
				SendErrorMail(_Context, WholeErrorText);
				// Checks again after the loop and removes any ".stacktrace" file still listed.
				if (bIsThereAnyErrorFile()) {
					deleteAllReports();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
