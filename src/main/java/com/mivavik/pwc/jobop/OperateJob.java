/*
 * Runs a background service that takes download and upload jobs for the user's projects from the
 * database, runs them on a bounded thread pool as ArcJobAsyncTask instances, and writes each
 * result back to the database. onStartCommand registers a local-broadcast receiver for termination
 * requests and starts a worker thread that calls startJob. startJob walks the projects one at a
 * time through startWork, which refills the shared jobQ via produceJob and checkAnotherJobForEmpty
 * and drains it through addJob while activeConsumerCount stays below the core pool size. Tasks
 * report back through onProgressJobsStatus and onResult, which update downloadInfoFixed,
 * threadList and the counters and send broadcasts with a "MAPJOBPROGRESS" extra. Termination
 * broadcasts cancel entries in threadList by object id or by project and adjust the same counters.
 */
package com.mivavik.pwc.jobop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.MarkUpInfo;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.CreateJob;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.job.MakeJobFromDB;
import com.mivavik.framework.utils.DownloadSpeedCalculator;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.skysitebusinessobject.AssetAttachmentDao;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.TagAttachmentsDao;
import com.mivavik.skysitebusinessobject.TagIconDao;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Serves as both the JobCallBack that receives each task's final DownloadInfo and the
 * InterMidiateCall that receives its progress; addJob passes this instance to every task in both
 * roles.
 */
public class OperateJob extends JobIntentService implements
		JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo> {

	/**
	 * Separator in threadList keys, which have the form "<jobTypeObjectId>#<jobId>". stopJob and
	 * both stopAllJob methods split on it to get the object id back, so key "A12#7" yields "A12".
	 */
	private static final String HASH = "#";
	/**
	 * mIntent is built in onCreate, and only its action is reused: addJob and
	 * broadcastingDataAboutJob each build a new Intent with that action.
	 */
	Intent mIntent, mStopJobIntent;
	/**
	 * Counts jobs handed to the executor that have not yet finished or been stopped. addJob
	 * increments it; onResult, onTaskStop, onThreadStop and addJob's failure path decrement it.
	 * canAddMoreJobs and checkAnotherJobForEmpty compare it with the core pool size, and startWork
	 * exits once it is 0 and jobQ is empty.
	 */
	AtomicInteger activeConsumerCount = new AtomicInteger(0);
	/**
	 * Starts at the core pool size and is decremented together with activeConsumerCount when a job
	 * finishes or is stopped.
	 */
	AtomicInteger activeThreadCount = new AtomicInteger(InfolinkApplication
			.getInstance().getCorePoolSize());

	/**
	 * Jobs read from the database that have not started yet. startWork and checkAnotherJobForEmpty
	 * fill it, addJob takes one at a time, and stopAllJob(long) removes a project's entries from
	 * the receiver's thread while the worker thread polls, which is why a concurrent queue is
	 * used.
	 */
	Queue<CreateJob> jobQ = new ConcurrentLinkedQueue<>();
	/**
	 * DownloadInfo of each running job except type 22, sent whole under "DownLoadStatus" in every
	 * broadcast. As a copy-on-write list it lets onResult and onThreadStop remove entries while
	 * iterating over a snapshot, with no ConcurrentModificationException.
	 */
	CopyOnWriteArrayList<DownloadInfo> downloadInfoFixed = new CopyOnWriteArrayList<>();
	int cnt = 0;
	/**
	 * Running tasks keyed as described for HASH. addJob adds an entry just before submitting.
	 * clearJob removes it when a result arrives, and the stop methods remove it on cancel.
	 */
	ConcurrentHashMap<Object, ArcJobAsyncTask<DownloadInfo>> threadList = new ConcurrentHashMap<>();
	/**
	 * Volatile because the receiver sets it on the main thread while addJob reads it on the worker
	 * thread.
	 */
	private volatile boolean isJobTerminationRequest = false;
	private static final String TAG = OperateJob.class.getSimpleName();

	public boolean isJobTerminationRequest() {
		return isJobTerminationRequest;
	}

	/**
	 * A SynchronousQueue holds no tasks, so work is handed over only to an idle thread or to a new
	 * thread while the pool is below max size. Otherwise ThreadPoolExecutor rejects it with
	 * RejectedExecutionException, and addJob's catch block undoes the bookkeeping for that job.
	 * Threads above the core size end after 2 idle seconds.
	 */
	ExecutorService executor = new ThreadPoolExecutor(InfolinkApplication
			.getInstance().getCorePoolSize(), InfolinkApplication.getInstance()
			.getMaxPoolSize(), 2,
			/** Timeunit.Second 2 sec */
			TimeUnit.SECONDS, new SynchronousQueue<Runnable>(true));

	/**
	 * Returns null, so the service cannot be bound; it is driven through onStartCommand.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Left empty: the job loop starts from onStartCommand, not from this callback.
	 */
	@Override
	protected void onHandleWork(Intent intent) {

	}

	/**
	 * create intent for broadcast;
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Progress listeners must register for this action to receive the "MAPJOBPROGRESS"
		// broadcasts.
		mIntent = new Intent("InfolinkDownloadUploadReceiver");

	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Both onUnbind and onDestroy unregister the receiver. LocalBroadcastManager treats
		// removing a receiver that is not registered as a no-op, so running both paths does no
		// harm.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mMessageReceiver);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// shutdown refuses new submissions; tasks already handed to the pool keep running until
		// they finish.
		executor.shutdown();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mMessageReceiver);
	}

	public static final String ACTION_TERMINATE_RUNNING_JOB = "terminate_running_job";

	public static final String EXTRA_JOB_TERMITATION_PARAMS = "termination_params";

	/**
	 * Delivered on the main thread by LocalBroadcastManager while the worker thread keeps looping
	 * in startWork. The stop parameters come in the EXTRA_JOB_TERMITATION_PARAMS extra.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Set before the intent is read. While it is true, addJob resets each polled job in
			// the database instead of running it. It is set back to false once the request has
			// been handled.
			isJobTerminationRequest = true; // set job termination request

			// Cancels the matching tasks synchronously, so every cancel and counter update is done
			// before the flag is cleared on the next line.
			getStopJobInfoFromBroadCast(intent);
			isJobTerminationRequest = false;
			// cancell thread whose object ID for job is equal to this

			Log.d(ACTION_TERMINATE_RUNNING_JOB, "Got message: ");
		}
	};

	/** Start the work according to the connection and core pool size */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Registered here rather than in onCreate, so termination requests are heard only once a
		// start command has arrived.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mMessageReceiver,
				new IntentFilter(ACTION_TERMINATE_RUNNING_JOB));
		try {
			// The job loop blocks on database and network work, so it runs on a new thread and
			// onStartCommand returns at once.
			new Thread(() -> {
				// Jobs run only when a stored PWUserID is above 1 and the network is up; otherwise
				// the service stops itself straight away.
				if (FrameworkUtil.getPrefLong("PWUserID") > 1 && ARCFrameWork.isNetworkAvailable()) {
					startJob();
				} else {
					stopSelf();
				}
			}).start();
		}catch (Exception ex){
			Log.e(TAG,"onStartCommand: "+ex.getMessage());
		}
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again and restarts the loop.
		return START_STICKY;
	}

	/**
	 * Make job and start Executing job
	 */
	public void startJob() {
		// Runs on the worker thread. When there is no network or too little free space, the early
		// returns still pass through the finally block, so stopSelf is called in every case.
		try {
			if (!ARCFrameWork.isNetworkAvailable()) {
				return;
			}
			/** checking for free disk space, no execution if there is not enough */
			if (!FrameworkUtil.isFreeInternalSDCard()) {
				return;
			}

			// The user id is concatenated into the query, which selects this user's projects whose
			// IsSynced is 1, 2 or 3.
			String userId = String.valueOf(FrameworkUtil.getUserId());
			Collection<Project> projectList = SQLOperation.select(Project.class,
					"SELECT * From Project where PWUserID=" + userId + " AND IsSynced IN (2,3,1)");
			/** Project List is not empty it has list of project ready to download **/
			if (projectList != null) {

				// Projects are handled one after another: startWork does not return until that
				// project's queue and running consumers are both empty or the network drops.
				for (Project project : projectList) {
					/**
					 * Reset all error and partial download if it is selected by user or auto download
					 */
					if (project.getPINProjectID().longValue() == FrameworkUtil
							.getPINProjectId().longValue()) {
						// The currently selected project, whose PIN id matches getPINProjectId,
						// gets the general error reset; every other project gets the per-project
						// reset before its jobs are produced.
						DbUtils.getInstance().resetErrorJob(
								100,
								100, false);
					} else {
						/** Reset selected project according to project id */
						DbUtils.getInstance().resetFilesAndPhotoErrorJob(100,
								project);
					}
					/** Start job according to pool size **/
					startWork(project, InfolinkApplication.getInstance()
							.getCorePoolSize());

				}
			}
		} catch (Exception e) {
			// Any exception ends the project loop; the finally block below still stops the
			// service.
			e.printStackTrace();
		} finally {
			/** No project is available to download */
			stopSelf();
		}
	}

	/**
	 * For analysing the threads of the current thread group
	 */
	private void analyseThread() {
		Thread threadArray[];

		ThreadGroup tg = Thread.currentThread().getThreadGroup();
		int threadGroupCount = tg.activeCount();

		threadArray = new Thread[threadGroupCount];

		tg.enumerate(threadArray);
		for (int i = 0; i < threadGroupCount; i++) {
			Log.e(TAG, "Thread No:" + i + " = " + threadArray[i].getName());
		}

	}

	private void resetprocessAccordingProject(Project project) {

		HashMap<Object, Object> params = new HashMap<>();
		params.put(1, 0);
		params.put(2, 0);
		params.put(3, project.getPINProjectID());
		params.put(4, FrameworkUtil.getUserId());
		params.put(5, 100);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(0, false), params);

		JobOperationSQL
				.getInstance()
				.updateTable(
						JobOperationSQL.getInstance().getJobResetSQL(
								4, false), params);
		JobOperationSQL
				.getInstance()
				.updateTable(
						JobOperationSQL.getInstance().getJobResetSQL(
								5, false), params);
		JobOperationSQL
				.getInstance()
				.updateTable(
						JobOperationSQL.getInstance().getJobResetSQL(
								2, false), params);

		JobOperationSQL
				.getInstance()
				.updateTable(
						JobOperationSQL.getInstance().getJobResetSQL(
								6, false), params);
		JobOperationSQL
				.getInstance()
				.updateTable(
						JobOperationSQL.getInstance().getJobResetSQL(
								7, false), params);

	}

	/** Checks for All project option if this is true */
	private boolean isClickProjectIsCurrentProject(Project project) {
		// True only when this project is the selected one and its IsSynced is 1, 2 or 3. When it
		// is false and a project is selected (id above 0), checkAnotherJobForEmpty takes new jobs
		// from the selected project instead of this one.
		return (FrameworkUtil.getPINProjectId().longValue() == project.getPINProjectID().longValue() && (project
				.getIsSynced() == 1
				|| project.getIsSynced() == 2 || project.getIsSynced() == 3));
	}

	/**
	 * Queues a first batch of jobs (MakeJobFromDB decides how many, up to corePropSize), then
	 * loops without pausing. Each pass starts at most one job, tops up the queue, and exits when
	 * the network is lost or nothing is queued and nothing is running.
	 */
	public void startWork(Project project, int corePropSize) throws Exception {
		jobQ.addAll(produceJob(project, corePropSize));

		while (true) {
			/**
			 * Check internet connection . If connection available assign job to
			 * Async execute.
			 */
			if (!ARCFrameWork.isNetworkAvailable()) {
				break;
			}
			if (!jobQ.isEmpty()) {
				startExecutingJob();
			}
			// Refills jobQ for the free consumer slots; the boolean it returns is not used here.
			checkAnotherJobForEmpty(project);
			/**
			 * Check for Active thread and JobQ;
			 */
			if (activeConsumerCount.get() == 0 && jobQ.isEmpty()) {

				/**
				 * Stop service if job queue and active consumer is empty
				 * thread(project already synced.
				 */
				break;
			}
		}
		/** reset download and uploading on finish the work **/
		if (FrameworkUtil.isDownLoadUploadRunning()) {
			// Clears the global running flag that addJob set when the first job started.
			FrameworkUtil.setDownLoadUploadRunning(false);
		}
	}

	/**
	 * Refreshes the project's IsSynced from the database before calling MakeJobFromDB, so
	 * getReadyJobForQueue sees the current status and not the one loaded when the loop began.
	 */
	public ArrayList<CreateJob> produceJob(Project project, int size) {
		/**
		 * Create a list of CreatedJob , CreatedJob can be of any Job Type.
		 * Produce as many jobs as the given size.
		 **/
		ArrayList<CreateJob> list = new ArrayList<>();
		Collection<Project> project1;
		// If the status lookup fails, the exception is printed and the project keeps its earlier
		// IsSynced value.
		try {
			project1 = SQLOperation.select(
					Project.class,
					JobOperationSQL.getInstance().getProjectStatus(
							project.getPINProjectID()));
			if (!project1.isEmpty())
				project.setIsSynced(project1.toArray(new Project[project1.size()])[0].getIsSynced());
		} catch (Exception e) {
			e.printStackTrace();
		}

		MakeJobFromDB makeJobFromDB = new MakeJobFromDB();
		// Replaces the empty list created above with the jobs MakeJobFromDB returns, up to size of
		// them.
		list = makeJobFromDB.getReadyJobForQueue(project, size);

		return list;
	}

	/** Checking for jobQ if it is empty and perform accordingly **/
	private boolean checkAnotherJobForEmpty(Project project) {

		ArrayList<CreateJob> list = new ArrayList<>();
		// Free slots are corePoolSize minus activeConsumerCount. In the first branch the selected
		// project is re-read from the database and fills those slots, so a selected project takes
		// over from the one startWork is handling. The else branch fills them from the given
		// project.
		if (!isClickProjectIsCurrentProject(project)
				&& FrameworkUtil.getPINProjectId() > 0) {
			int number = InfolinkApplication.getInstance().getCorePoolSize()
					- activeConsumerCount.get();

			/**
			 * If active thread is less than 0 or equal to but jobQ is started
			 * then number equal to 0, not perform or produce job. empty means
			 * not perform taking 0 number the job from DB table.
			 **/
			if (number <= 0) {
				number = 0;
			}
			/***
			 * Checking jobQ if it is less than corePoolSize and producing job to queue
			 **/
			if (number > 0) {
				Collection<Project> project1 = SQLOperation
						.select(Project.class,
								JobOperationSQL.getInstance()
										.getProjectDetailSQL(
												FrameworkUtil
														.getPINProjectId()));

				if (jobQ.size() < InfolinkApplication.getInstance()
						.getCorePoolSize()) {
					// The ternary gives |jobQ.size() - number|. Core 3, active 1: number 2; with 1
					// job queued, 1 is not greater than 2, so 2-1 = 1 job is produced. Core 4,
					// active 3: number 1; with 2 queued, 2 > 1 gives 2-1 = 1.
					number = isJobSizeGreaterThenNoOfPickJob(jobQ.size(), number) ? jobQ.size() - number
							: number - jobQ.size();
					if (!project1.isEmpty()) {
						list.clear();
						list = produceJob(
								project1.toArray(new Project[project1.size()])[0],
								number);

						if (!list.isEmpty()) {
							jobQ.addAll(list);
						}
					}
				}
			}
		} else {

			int number = InfolinkApplication.getInstance().getCorePoolSize()
					- activeConsumerCount.get();

			/**
			 * If active thread is less then 0 or equal to but jobQ is started
			 * then number equal to 0, not perform or produce job. empty means
			 * not perform taking 0 number the job from DB table.
			 **/
			if (number <= 0) {
				number = 0;
			}
			/***
			 * Checking jobQ if it is less than corePoolSize and producing job to queue
			 **/
			if (number > 0
					&& jobQ.size() < InfolinkApplication.getInstance()
							.getCorePoolSize()) {
				list.clear();
				// Same count as in the first branch: the absolute difference between the queue
				// size and the free slots.
				list = produceJob(
						project,
						isJobSizeGreaterThenNoOfPickJob(jobQ.size(), number) ? jobQ
								.size() - number : number - jobQ.size());

				if (!list.isEmpty()) {
					jobQ.addAll(list);
				}
			}

		}

		// True when nothing was added, which includes the case of no free slots.
		return list.isEmpty();
	}

	/** Checking for jobQ if it is empty and perform accordingly **/
	private boolean checkAnotherJobForEmpty1(Project project) {
		Collection<Project> project1;
		ArrayList<CreateJob> list = new ArrayList<>();
		if (!isClickProjectIsCurrentProject(project)
				&& FrameworkUtil.getPINProjectId() > 0) {
			int number = InfolinkApplication.getInstance().getCorePoolSize()
					- activeConsumerCount.get();
			/**
			 * If active thread is less then 0 or equal to but jobQ is started
			 * then number equal to 0, not perform or produce job. empty means
			 * not perform taking 0 number the job from DB table.
			 **/
			if (number <= 0) {
				number = 0;
			}
			/***
			 * Producing job to queue for the free consumers
			 **/
			if (number > 0) {
				project1 = SQLOperation.select(Project.class,
						JobOperationSQL.getInstance().getProjectDetailSQL(
								FrameworkUtil.getPINProjectId()));
				list.clear();
				if (!project1.isEmpty()) {
					list = produceJob(
							project1.toArray(new Project[project1.size()])[0],
							number);
					if (!list.isEmpty()) {
						jobQ.addAll(list);
					}
				}
			}
		} else {

			int number = InfolinkApplication.getInstance().getCorePoolSize()
					- activeConsumerCount.get();

			/**
			 * If active thread is less then 0 or equal to but jobQ is started
			 * then number equal to 0, not perform or produce job. empty means
			 * not perform taking 0 number the job from DB table.
			 **/
			if (number <= 0) {
				number = 0;
			}
			/**
			 * Producing job to queue for the free consumers
			 *
			 */
			if (number > 0) {
				list.clear();
				list = produceJob(project, number);
				if (!list.isEmpty()) {
					jobQ.addAll(list);
				}
			}

		}

		return list.isEmpty();
	}

	/**
	 * Starts at most one job per call; startWork's loop calls it again on each pass.
	 */
	public void startExecutingJob() {
		/**
		 * Adds a job from the queue when fewer consumers are active than the
		 * core pool size and there is free space.
		 */
		if (canAddMoreJobs()) {
			addJob();
		}
	}

	public void addJob() {

		// Marks downloads or uploads as running in global state; startWork clears the flag when
		// its loop ends.
		if (!FrameworkUtil.isDownLoadUploadRunning()) {
			FrameworkUtil.setDownLoadUploadRunning(true);
		}
		CreateJob job = jobQ.poll();

		/**
		 * Fill the properties of the job into its download info.
		 */
		DownloadInfo downloadInfo = job.makeJobDataForDownloadInfo(job);
		// A job is not run when its make-error value is 0 or a termination request is being
		// handled. Its entity is reset in the database and the project row updated with 100.
		// activeConsumerCount is not changed, because it was never incremented for this job.
		if (downloadInfo.getIsMakingJobError() == 0 || isJobTerminationRequest()) {
			/**
			 * Unable to create download info reset the database entity
			 * synch_in_progress == 100(false),
			 */
			resetJob(job.getJobObject(), downloadInfo.getJobType());
			ResponseUtils.getInstance().updateProjectTable(100, downloadInfo.getPINProjectID(),
					downloadInfo.getPWUserID());
			return;
		}
		// Incremented before submitting, so canAddMoreJobs counts this job on the next pass. The
		// catch block below decrements it again if the submit fails.
		activeConsumerCount.incrementAndGet();

		// The service is passed as the result callback and, on the next line, as the progress
		// callback.
		ArcJobAsyncTask<DownloadInfo> temp = new ArcJobAsyncTask<>(
				DownloadInfo.class, job, this, "jobExecution", downloadInfo);
		temp.setInterMidiateCall(this);
		// Type 22 jobs are kept out of the broadcast list, which is why onTaskStop adjusts their
		// counters directly.
		if (downloadInfo.getJobType() != 22) {
			downloadInfoFixed.add(downloadInfo);
		}

		// Task arguments keyed 1 for the job, 2 for the task itself and 3 for its DownloadInfo.
		HashMap<Object, Object> map = new HashMap<>();
		map.put(1, job);
		map.put(2, temp);
		map.put(3, downloadInfo);

		HashMap<Object, Object> mapBroadCast = new HashMap<>();
		// The start broadcast carries JobStatus 9999 and JOBTYPE -1 along with the current list of
		// running jobs.
		mapBroadCast.put("JobStatus", 9999);
		mapBroadCast.put("DownLoadStatus", downloadInfoFixed);
		mapBroadCast.put("JOBTYPE", -1);
		// Each broadcast gets its own Intent with mIntent's action, carrying the
		// "MAPJOBPROGRESS" extra.
		Intent startIntent = new Intent(mIntent.getAction());
		startIntent.putExtra("MAPJOBPROGRESS", mapBroadCast);
		LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);
		// Added before executing, so a stop request can find the task from the moment it runs. The
		// key format matches the one clearJob rebuilds from the result.
		threadList.put(
				downloadInfo.getJobTypeObjectId() + HASH + downloadInfo.getJobId(),
				temp);

		try {
			temp.executeOnExecutor(executor, map);
			Log.e(TAG, "ThreadPool :ActiveThread Count " + ((ThreadPoolExecutor) executor).getActiveCount() + " ThreadCorePoolSize " + ((ThreadPoolExecutor) executor).getCorePoolSize());
		} catch (Exception e) {
			threadList.remove(downloadInfo.getJobTypeObjectId() + HASH + downloadInfo.getJobId());
			downloadInfoFixed.remove(downloadInfo);
			activeConsumerCount.decrementAndGet();
			resetJob(job.getJobObject(), downloadInfo.getJobType());
			try {
				Log.e(TAG, "addJob: "+e.getMessage());
				Thread.sleep(5 * 1000);
			} catch (Exception exception) {

			}
		}

	}

	/**
	 * Besides its result, this has a side effect: passing the free-space check clears the
	 * low-memory alert flag.
	 */
	private boolean canAddMoreJobs() {
		/**
		 * Check for empty space in internal sd card, if there is not enough
		 * no work.
		 */
		if (!FrameworkUtil.isFreeInternalSDCard()) {
			return false;
		}
		/**
		 * free space availble
		 */
		FrameworkUtil.setIsLowMemoryAlertShown(false);
		int activeConsumer = activeConsumerCount.get();
		// A slot is free only while fewer jobs run than the core pool size: core 3 with 3 active
		// returns false.
		if (activeConsumer < InfolinkApplication.getInstance().getCorePoolSize())
			return true;
		return false;
	}

	/**
	 * Called by running tasks. It copies the progress onto the entry in downloadInfoFixed with the
	 * same jobId, so the list sent in the broadcast carries it; type 22 jobs have no entry and
	 * only their own fields are sent.
	 */
	@Override
	public void onProgressJobsStatus(DownloadInfo downloadInfo) {
		for (DownloadInfo info : downloadInfoFixed) {
			/**
			 * Searching for object for position updating on downloadInfoFixed or
			 * new Position in DownLoadFixed
			 */
			if (info.getJobId() == (downloadInfo.getJobId())) {
				info.setJobProgress(downloadInfo.getJobProgress());
				break;
			}
		}
		// isStop is false, so the broadcast carries JobStatus 1 while the list is not empty and 99
		// when it is.
		broadCastingDataAboutJob(downloadInfo, downloadInfo.getJobType(), false);
	}

	@Override
	public void onResult(DownloadInfo result) {

		// A null result frees one consumer slot and clears the running flag without writing to the
		// database or broadcasting.
		if (result == null) {
			FrameworkUtil.setDownLoadUploadRunning(false);
			activeConsumerCount.decrementAndGet();
			return;
		}
		Log.e("File ->",
				result.getFileName()
						+ " status :"
						+ ((result.getJobStatus() == 2) ? " downloaded "
								: " failed"));
		/**
		 * When a job is done, it should be removed from threadList, its status
		 * written to the database and the active counts decreased;
		 */
		clearJob(result);
		finishWorkStatusUpdateToDB(result);
		activeThreadCount.decrementAndGet();
		activeConsumerCount.decrementAndGet();
		// Matched by jobId; the first match is removed and its download-speed tracking is dropped
		// with it.
		for (DownloadInfo info : downloadInfoFixed) {
			/**
			 * By using position of downloadInfo remove the object from
			 * downloadInfofixed.
			 */
			if (info.getJobId() == result.getJobId()) {
				downloadInfoFixed.remove(info);
				/** Remove download speed list **/
				DownloadSpeedCalculator.getInstance().removeDownloadSpeedList(
						result.getJobId());
				break;
			}
		}
		// isStop is true: JobStatus 2 while other jobs are still listed, 99 once this was the last
		// one.
		broadCastingDataAboutJob(result, result.getJobType(), true);
	}

	/** Error occur while download reset if fails **/
	public void resetJob(Object jobObject, int jobType) {
		HashMap<Object, Object> map = new HashMap<>();
		switch (jobType) {
			case 0:
				Document configFileInfo = (Document) jobObject;
				map.put(1, 100);
				map.put(2, 100);
				map.put(3, 0);
				map.put(4, configFileInfo.getPINProjectID());
				map.put(5, configFileInfo.getPWUserID());
				map.put(6, configFileInfo.getOriginalFileName());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(
								0), map);
				break;
			case 2:
				Document newAttachment = (Document) jobObject;
				map.put(1, 100);
				map.put(2, 100);
				map.put(3, 0);
				map.put(4, newAttachment.getPINProjectID());
				map.put(5, newAttachment.getPWUserID());
				map.put(6, newAttachment.getOriginalFileName());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(
								2), map);
				break;
			case 21:
				// Type 21 matches on the client report id and writes 0, where types 17 and 18
				// write 100.
				Report report2 = (Report) jobObject;
				QueryBuilder<Report> reportQueryBuilder2 = DataProvider.daoSession.getReportDao().queryBuilder();
				report2 = reportQueryBuilder2.where(ReportDao.Properties.PdfClientReportID.eq(report2.getPdfClientReportID()),
						ReportDao.Properties.PINProjectID.eq(report2.getPINProjectID()),
						ReportDao.Properties.PWUserID.eq(report2.getPWUserID())).build().unique();
				if (report2 != null) {
					report2.setIsSynced(0);
					report2.setInProcess(0);
					DataProvider.daoSession.getReportDao().update(report2);
				}
				break;
			case 30:
				AttachmentModel attachmentModel = DataProvider.daoSession.getAttachmentModelDao()
						.load(((AttachmentModel) jobObject).getReportClientAttachmentID());
				attachmentModel.setIsSynced(100);
				attachmentModel.setInProcess(100);
				DataProvider.daoSession.getAttachmentModelDao().update(attachmentModel);
				break;
			case 4:
				PageInfo pageInfo = (PageInfo) jobObject;
				map.put(1, 100);
			    map.put(2, 100);
				map.put(3, 0);	
				map.put(4, pageInfo.getPINProjectID());
				map.put(5, pageInfo.getPWUserID());
				map.put(6, pageInfo.getOriginalFileName());
				map.put(7, pageInfo.getPageNumber());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(
								4), map);
				break;
			case 5:
			// Types 5 and 6 both use the SQL for type 5, with the album image id as key 6.
			case 6:
				Image image = (Image) jobObject;
				map.put(1, 100);
				map.put(2, 100);
				map.put(3, 0);
				map.put(4, image.getPINProjectID());
				map.put(5, image.getPWUserID());
				map.put(6, image.getProjectAlbumImageID());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(
								5), map);
				break;
			case 7:
				MarkUpInfo markUpInfo = (MarkUpInfo) jobObject;
				// Five keys only: there is no 0 value before the project id, unlike the other SQL
				// cases.
				map.put(1, 100);
				map.put(2, 100);				
				map.put(3, markUpInfo.getPINProjectID());
				map.put(4, markUpInfo.getPWUserID());
				map.put(5, markUpInfo.getClientMarkUpId());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(7), map);
				break;
			case 16:
				Template template = (Template) jobObject;
				QueryBuilder<Template> templateQueryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
				template = templateQueryBuilder
						.where(
								TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()),
								TemplateDao.Properties.PINProjectID.eq(template.getPINProjectID()), TemplateDao.Properties.PWUserID.eq(template.getPWUserID()))
						.build()
						.unique();
				if (template != null) {
					template.setIsSynced(100);
					template.setInProcess(100);
					DataProvider.daoSession.getTemplateDao().update(template);
				}
				break;
			case 17:
				Report report = (Report) jobObject;
				QueryBuilder<Report> reportQueryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
				report = reportQueryBuilder.where(ReportDao.Properties.PdfReportID.eq(report.getPdfReportID()),
						ReportDao.Properties.PINProjectID.eq(report.getPINProjectID()),
						ReportDao.Properties.PWUserID.eq(report.getPWUserID())).build().unique();
				if (report != null) {
					report.setIsSynced(100);
					report.setInProcess(100);
					DataProvider.daoSession.getReportDao().update(report);
				}
				break;
			case 18:
				Report report1 = (Report) jobObject;
				QueryBuilder<Report> reportQueryBuilder1 = DataProvider.daoSession.getReportDao().queryBuilder();
				report1 = reportQueryBuilder1.where(ReportDao.Properties.PdfClientReportID.eq(report1.getPdfClientReportID()),
						ReportDao.Properties.PINProjectID.eq(report1.getPINProjectID()),
						ReportDao.Properties.PWUserID.eq(report1.getPWUserID())).build().unique();
				if (report1 != null) {
					report1.setIsSynced(100);
					report1.setInProcess(100);
					DataProvider.daoSession.getReportDao().update(report1);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Write the final status of a finished job to the database according to
	 * its job type
	 */
	private void finishWorkStatusUpdateToDB(DownloadInfo result) {
		HashMap<Object, Object> map = new HashMap<>();
		switch (result.getJobType()) {
			case 0:
				map.put(1, result.getJobStatus());
				map.put(2, result.getJobStatus());
				map.put(3, System.currentTimeMillis());
				// Key 4 is 1 only for status 2; for example, status 3 writes 0.
				map.put(4, (result.getJobStatus() == 2) ? 1 : 0);
				map.put(5, result.getPINProjectID());
				map.put(6, result.getPWUserID());
				map.put(7, result.getJobTypeObjectId());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(0),
						map);
				// Type 0 also updates the project row with the job status.
				ResponseUtils.getInstance().updateProjectTable(result.getJobStatus(), result.getPINProjectID(), result.getPWUserID());
				break;

			case 2:
				// A successful job with a viewable file type writes the upload-complete state and
				// then runs the type-0 after-check SQL with status 0 for the same object id.
				if (FrameworkUtil.checkFileExtentionForView(result.getFileType())
						&& result.getJobStatus() == 2) {
					map.put(1, result.getJobStatus());
					map.put(2, result.getJobStatus());
					map.put(3, System.currentTimeMillis());
					map.put(4, 1);
					map.put(5, 0);
					map.put(6, result.getPINProjectID());
					map.put(7, result.getPWUserID());
					map.put(8, result.getJobTypeObjectId());
					JobOperationSQL.getInstance().updateTable(
							JobOperationSQL.getInstance().getJobUpdateSQLAfterFileUploadComplete(2),
							map);
					checkUploadForFileViewAndUpdateForDownloadAgain(result);
					ResponseUtils.getInstance().updateProjectTable(result.getJobStatus(), result.getPINProjectID(), result.getPWUserID());
				} else if (result.getJobStatus() == 2) {
					map.put(1, result.getJobStatus());
					map.put(2, result.getJobStatus());
					map.put(3, System.currentTimeMillis());
					map.put(4, 1);
					map.put(5, 0);
					map.put(6, result.getPINProjectID());
					map.put(7, result.getPWUserID());
					map.put(8, result.getJobTypeObjectId());
					JobOperationSQL.getInstance().updateTable(
							JobOperationSQL.getInstance().getJobUpdateSQLAfterFileUploadComplete(2),
							map);
				} else {
					map.put(1, result.getJobStatus());
					map.put(2, result.getJobStatus());
					map.put(3, System.currentTimeMillis());
					map.put(4, (result.getJobStatus() == 2) ? 1 : 0);
					map.put(5, result.getPINProjectID());
					map.put(6, result.getPWUserID());
					map.put(7, result.getJobTypeObjectId());
					JobOperationSQL.getInstance().updateTable(
							JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(2),
							map);
				}
				break;
			case 24:
				String jobTypeObjId1 = result.getJobTypeObjectId();
				QueryBuilder<AssetAttachment> queryBuilder1 = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
				// Matched by asset attachment id, project and user; the status is copied only when
				// a row exists.
				queryBuilder1.where(AssetAttachmentDao.Properties.AssetAttachmentId.eq(jobTypeObjId1)
						,AssetAttachmentDao.Properties.PinProjectId.eq(result.getPINProjectID())
						,AssetAttachmentDao.Properties.UserId.eq(result.getPWUserID()));
				AssetAttachment assetAttachment = queryBuilder1.build().unique();
				if (assetAttachment != null) {
					assetAttachment.setIsSynced(result.getJobStatus());
					DataProvider.daoSession.getAssetAttachmentDao().update(assetAttachment);
				}
				break;
			case 30:
                QueryBuilder<AttachmentModel> attachmentModelQueryBuilder3 = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
                // Only the download-direction row (UploadOrDownload 0) is matched. On success the
                // file path is stored and DownloadInitTime cleared; otherwise only the status is
                // copied.
                attachmentModelQueryBuilder3
                        .where(
                                AttachmentModelDao.Properties.ReportClientAttachmentID.eq(result.getJobTypeObjectId()),
                                AttachmentModelDao.Properties.PinProjectID.eq(result.getPINProjectID()),
                                AttachmentModelDao.Properties.UploadOrDownload.eq(0),
                                AttachmentModelDao.Properties.PwUserID.eq(result.getPWUserID()))
                                .build();
                AttachmentModel attachmentModel = attachmentModelQueryBuilder3.unique();
                if (attachmentModel != null) {
                    if (result.getJobStatus() == 2) {
                        attachmentModel.setFilePath(result.getJobFilePath());
                        attachmentModel.setIsSynced(2);
                        attachmentModel.setInProcess(2);
                        attachmentModel.setDownloadInitTime(0L);

                    } else {
                        attachmentModel.setIsSynced(result.getJobStatus());
                    }
                    DataProvider.daoSession.getAttachmentModelDao().update(attachmentModel);
                }
				break;
			case 691:
				String jobTypeObjId = result.getJobTypeObjectId();
				QueryBuilder<TagAttachments> queryBuilder = DataProvider.daoSession.getTagAttachmentsDao().queryBuilder();
				queryBuilder.where(TagAttachmentsDao.Properties.TagAttachmentClientId.eq(jobTypeObjId)
						,TagAttachmentsDao.Properties.PinProjectId.eq(result.getPINProjectID())
						,TagAttachmentsDao.Properties.PwUserId.eq(result.getPWUserID()));
				TagAttachments attachment = queryBuilder.build().unique();
				if (attachment != null) {
					// Only 2 or 0 is ever written for tag attachments; any failing status becomes
					// 0.
					if(result.getJobStatus() == 2){
						attachment.setIsSynced(2);
					}else{
						attachment.setIsSynced(0);
					}
					DataProvider.daoSession.getTagAttachmentsDao().update(attachment);
				}
				break;
			case 4:
				map.put(1, result.getJobStatus());
				map.put(2, result.getJobStatus());
				map.put(3 , System.currentTimeMillis());
				map.put(4, result.getPINProjectID());
				map.put(5 , result.getPWUserID());
				map.put(6, result.getJobTypeObjectId());
				// The page-level SQL also takes the page number as key 7.
				map.put(7, result.getJobPageNo());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(4), map);
				break;
			case 5:
				map.put(1, result.getJobStatus());
				map.put(2, result.getJobStatus());
				map.put(3, System.currentTimeMillis());
				map.put(4, (result.getJobStatus() == 2) ? 1 : 0);
				map.put(5, result.getPINProjectID());
				map.put(6, result.getPWUserID());
				map.put(7, result.getJobTypeObjectId());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(5),
						map);
				break;
			case 6:
				// Mirrors type 2 without the viewable-file branch: success uses the
				// upload-complete SQL, anything else the after-check SQL with key 4 = 0.
				if (result.getJobStatus() == 2) {
					map.put(1, result.getJobStatus());
					map.put(2, result.getJobStatus());
					map.put(3, System.currentTimeMillis());
					map.put(4, 1);
					map.put(5, 0);
					map.put(6, result.getPINProjectID());
					map.put(7, result.getPWUserID());
					map.put(8, result.getJobTypeObjectId());
					JobOperationSQL.getInstance().updateTable(
							JobOperationSQL.getInstance().getJobUpdateSQLAfterFileUploadComplete(6),
							map);
				} else {
					map.put(1, result.getJobStatus());
					map.put(2, result.getJobStatus());
					map.put(3, System.currentTimeMillis());
					map.put(4, (result.getJobStatus() == 2) ? 1 : 0);
					map.put(5, result.getPINProjectID());
					map.put(6, result.getPWUserID());
					map.put(7, result.getJobTypeObjectId());
					JobOperationSQL.getInstance().updateTable(
							JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(6),
							map);
				}
				break;
			case 7:
				map.put(1, result.getJobStatus());
				map.put(2,  result.getJobStatus());
				map.put(3, result.getPINProjectID());
				map.put(4, result.getPWUserID());
				map.put(5, result.getJobTypeObjectId());
				JobOperationSQL.getInstance().updateTable(
						JobOperationSQL.getInstance().getJobUpdateSQL(7),
						map);
				break;
			case 16:
				QueryBuilder<Template> templateQueryBuilder3 = DataProvider.daoSession.getTemplateDao().queryBuilder();
				templateQueryBuilder3
						.where(
								TemplateDao.Properties.PDFReportTemplateID.eq(result.getJobTypeObjectId()),
								TemplateDao.Properties.PINProjectID.eq(result.getPINProjectID()),
								TemplateDao.Properties.PWUserID.eq(result.getPWUserID())
						).build();
				Template template1 = templateQueryBuilder3.unique();
				if (template1 != null) {
					template1.setIsSynced(result.getJobStatus());
					DataProvider.daoSession.getTemplateDao().update(template1);
				}
				break;
			case 17:
				QueryBuilder<Report> reportQueryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
				// Matches the download-direction report (UploadOrDownload 0). On success
				// DownloadInitTime is cleared along with setting IsSynced to 2.
				reportQueryBuilder
						.where(
								ReportDao.Properties.PdfReportID.eq(result.getJobTypeObjectId()),
								ReportDao.Properties.PINProjectID.eq(result.getPINProjectID()),
								ReportDao.Properties.UploadOrDownload.eq(0),
								ReportDao.Properties.PWUserID.eq(result.getPWUserID())).build();
				Report report123 = reportQueryBuilder.unique();
				if (report123 != null) {
					if (result.getJobStatus() == 2) {
						report123.setIsSynced(2);
						report123.setDownloadInitTime(0L);
					} else {
						report123.setIsSynced(result.getJobStatus());
					}
					DataProvider.daoSession.getReportDao().update(report123);
				}
				break;
			case 18:
                QueryBuilder<Report> reportQueryBuilder1 = DataProvider.daoSession.getReportDao().queryBuilder();
                reportQueryBuilder1
                        .where(
                                ReportDao.Properties.PdfClientReportID.eq(result.getJobTypeObjectId()),
                                ReportDao.Properties.PINProjectID.eq(result.getPINProjectID()),
                                ReportDao.Properties.UploadOrDownload.eq(1),
                                ReportDao.Properties.PWUserID.eq(result.getPWUserID()))
                                .build();
                // greenDAO's unique() throws when more than one row matches; here that exception
                // is printed and the report left unchanged.
                try{
                    Report report1 = reportQueryBuilder1.unique();
                    if (report1 != null) {
                        report1.setIsSynced(result.getJobStatus());
                        report1.setInProcess(result.getJobStatus());
                        DataProvider.daoSession.getReportDao().update(report1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
			case 19:
				// The matched row is used without a null test, so a missing row, like any other
				// exception, is printed and leaves the status unwritten.
				try {

					QueryBuilder<AttachmentModel> attachmentModelQueryBuilder2 = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
					attachmentModelQueryBuilder2
							.where(
									AttachmentModelDao.Properties.ReportClientAttachmentID.eq(result.getJobTypeObjectId()),
									AttachmentModelDao.Properties.PinProjectID.eq(result.getPINProjectID()),
									AttachmentModelDao.Properties.PwUserID.eq(result.getPWUserID())).build();
					AttachmentModel attachmentModel123 = attachmentModelQueryBuilder2.unique();
					if (result.getJobStatus() == 2) {
						attachmentModel123.setDownloadInitTime(0L);
					}
					attachmentModel123.setIsSynced(result.getJobStatus());
					attachmentModel123.setInProcess(result.getJobStatus());
					DataProvider.daoSession.getAttachmentModelDao().update(attachmentModel123);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 20:
				QueryBuilder<AssetAttachment> attachmentQueryBuilder = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
				attachmentQueryBuilder.where(AssetAttachmentDao.Properties.AttachmentClientId.eq(result.getJobTypeObjectId())
						,AssetAttachmentDao.Properties.PinProjectId.eq(result.getPINProjectID())
						,AssetAttachmentDao.Properties.UserId.eq(result.getPWUserID()));
				AssetAttachment clientAttachment = attachmentQueryBuilder.build().unique();
				// Returning here has the same effect as break, since nothing follows the switch.
				if (clientAttachment == null) {
					return;
				}
				clientAttachment.setIsSynced(result.getJobStatus());
				clientAttachment.setInProcess(result.getJobStatus());
				DataProvider.daoSession.getAssetAttachmentDao().update(clientAttachment);
				break;
			case 21:
				QueryBuilder<Report> reportQueryBuilder2 = DataProvider.daoSession.getReportDao().queryBuilder();
				// Filters by FrameworkUtil.getUserId rather than the result's user, and writes
				// only InProcess 0, whatever the job status.
				reportQueryBuilder2
						.where(
								ReportDao.Properties.PINProjectID.eq(result.getPINProjectID()),
								ReportDao.Properties.PWUserID.eq(FrameworkUtil.getUserId()),
								ReportDao.Properties.PdfClientReportID.eq(result.getJobTypeObjectId()));
				try {
					Report report2 = reportQueryBuilder2.build().unique();
					if (report2 != null) {
						report2.setInProcess(0);
						DataProvider.daoSession.getReportDao().update(report2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 22:
				QueryBuilder<TagIcon> queryBuilder2 = DataProvider.daoSession.getTagIconDao().queryBuilder();
				try {
					queryBuilder2
							.where(
									TagIconDao.Properties.TagIconId.eq(result.getJobTypeObjectId()),
									TagIconDao.Properties.PinProjectId.eq(result.getPINProjectID()),
									TagIconDao.Properties.PwUserId.eq(result.getPWUserID()));
					// As in type 19, any exception, including a missing icon, is printed and
					// leaves the row unchanged.
					TagIcon tagIcon = queryBuilder2
							.build()
							.unique();

					tagIcon.setIsSynced(result.getJobStatus());
					tagIcon.setInProcess(result.getJobStatus());
					DataProvider.daoSession.getTagIconDao().update(tagIcon);
				}catch(Exception exception){
					exception.printStackTrace();
				}
				break;
			default:
				break;

		}
	}

	/**
	 * Runs the type-0 after-check SQL with status 0 in keys 1 and 2, a timestamp in key 3, 1 in
	 * key 4, and the result's project, user and object id.
	 */
	private void checkUploadForFileViewAndUpdateForDownloadAgain(
			DownloadInfo result) {
		HashMap<Object, Object> map = new HashMap<>();
		map.put(1, 0);
		map.put(2,  0);
		map.put(3, System.currentTimeMillis());
		map.put(4,  1);
		map.put(5, result.getPINProjectID());
		map.put(6, result.getPWUserID());
        map.put(7, result.getJobTypeObjectId());
		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(0),
				map);
	}


	/**
	 * UI progress and set job by default
	 */
	private void broadCastingDataAboutJob(DownloadInfo downloadInfo,
			int jobType, boolean isStop) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();		
		Intent intent = new Intent(mIntent.getAction());
		if (downloadInfo != null) {
				map.put("DownLoadStatus11", downloadInfo);
				map.put("ProjectListRefresh",isStop);
				map.put("PINProjectID", downloadInfo.getPINProjectID());
				map.put("JOBPROGRESS",downloadInfo.getJobProgress());				
				map.put("JOBTYPE", jobType);
				if (!downloadInfoFixed.isEmpty()) {
					map.put("JobStatus",
							(isStop == true) ? 2
									: 1);
					map.put("DownLoadStatus", downloadInfoFixed);
				} else {
					Log.e("All job completed", "Yess");
					map.put("JobStatus", 99);
					map.put("DownLoadStatus", downloadInfoFixed);
				}
				map.put("OBJECTID", downloadInfo.getJobTypeObjectId());
				intent.putExtra("MAPJOBPROGRESS", map);
		} else {
			Log.e("All job completed","Yess");
			map.put("JobStatus", 99);
			map.put("DownLoadStatus", downloadInfoFixed);
			map.put("JOBTYPE", -1);
			intent.putExtra("MAPJOBPROGRESS", map);
		}

		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Stop particular job according to objectId and jobtype or
	 * Stop all job that is running currently
	 */
	private void stopJob(HashMap<Object, Object> map) {
		if (threadList != null && !threadList.isEmpty()) {
			for (Map.Entry<Object, ArcJobAsyncTask<DownloadInfo>> entry : threadList
					.entrySet()) {
				String objectId = entry.getKey().toString().split(HASH)[0];
				/**
				 * Get particular stop job object and stop thread if object id
				 * equal to keyentry
				 */
				if (objectId.equalsIgnoreCase(map.get("OBJECTID").toString())) {
					threadList.get(entry.getKey()).cancel(true);
					threadList.remove(entry.getKey());
					/**
					 * After stop job remove some job running from
					 * downloadinfoFixed
					 */
					onTaskStop(entry.getValue(), objectId);
					isJobTerminationRequest = false;
				}
			}
		}
	}

	/**
	 * Cancels every running task and sends a JobStatus 99 broadcast after each one. Jobs waiting
	 * in jobQ stay queued.
	 */
	private void stopAllJob() {
		if (threadList != null && !threadList.isEmpty()) {
			for (Map.Entry<Object, ArcJobAsyncTask<DownloadInfo>> entry : threadList
					.entrySet()) {
				String objectId = entry.getKey().toString().split(HASH)[0];
				threadList.get(entry.getKey()).cancel(true);
				threadList.remove(entry.getKey());
				/**
				 * After stop job remove all job running from downloadinfoFixed
				 */
				onTaskStop(entry.getValue(), objectId);
				broadCastingDataAboutJob(null, 0, false);
			}
			isJobTerminationRequest = false;
		}
	}

	/**
	 * Cancels only the tasks whose DownloadInfo belongs to the given project. It also removes that
	 * project's waiting jobs from jobQ so the worker loop does not start them.
	 */
	private void stopAllJob(long pinProjectId) {
		if (threadList != null && !threadList.isEmpty()) {
			for (Map.Entry<Object, ArcJobAsyncTask<DownloadInfo>> entry : threadList
					.entrySet()) {
				String objectId = entry.getKey().toString().split(HASH)[0];

				/**
				 * Get particular project downloadinfo active job to stop
				 * pinProjectId == downloadinfo_pinProjectId
				 */
				if (pinProjectId == entry.getValue().getDownloadInfo()
						.getPINProjectID()) {

					threadList.get(entry.getKey()).cancel(true);
					threadList.remove(entry.getKey());
					/**
					 * After stop job remove all job running from downloadinfoFixed
					 */
					onTaskStop(entry.getValue(), objectId);
					broadCastingDataAboutJob(null, 0, false);
					/**
					 * Remove the project's jobs from jobQueue
					 */
					for(Object object : jobQ.toArray()){
						if(object instanceof CreateJob){
							if(((CreateJob) object).getPinProjectID() == pinProjectId){
								jobQ.remove(object);
							}
						}
					}
				}
			}
			isJobTerminationRequest = false;
		}
	}

	/** Type 22 jobs are not listed in downloadInfoFixed, so their counts drop here **/
	private void onTaskStop(ArcJobAsyncTask<DownloadInfo> task, Object objectId) {
		if (task.getDownloadInfo().getJobType() == 22) {
			activeThreadCount.decrementAndGet();
			activeConsumerCount.decrementAndGet();
		} else {
			// Other job types are tracked in downloadInfoFixed, so their counters drop only when
			// an entry is found there.
			onThreadStop(objectId);
		}
	}

	/** After stop job remove some job running from downloadinfoFixed **/
	private void onThreadStop(Object objectId) {

		for (DownloadInfo info : downloadInfoFixed) {
			if (!info.getJobTypeObjectId().equalsIgnoreCase(
					objectId.toString())) {

				continue;
			}
			Log.e("Thread Stop ", info.getFileName());
			downloadInfoFixed.remove(info);
			activeThreadCount.decrementAndGet();
			activeConsumerCount.decrementAndGet();
			break;
		}

	}

	/** Removing job from thread poll when the job is executed **/
	private void clearJob(DownloadInfo info) {
		if (threadList != null && !threadList.isEmpty()) {
			// The key is rebuilt from the result with trimmed parts and matches addJob's key only
			// when the object id has no surrounding spaces.
			String key = info.getJobTypeObjectId().trim() + HASH
					+ String.valueOf(info.getJobId()).trim();
			threadList.remove(key);
		}
	}

	private void clearAllJob() {
		if (threadList != null && !threadList.isEmpty()) {
			for (Map.Entry<Object, ArcJobAsyncTask<DownloadInfo>> entry : threadList
					.entrySet()) {
				if (FrameworkUtil.getPINProjectId().longValue() == entry.getValue()
						.getDownloadInfo().getPINProjectID().longValue()) {
					threadList.remove(entry.getKey());
				}
			}
		}

	}

	/**
	 * The extra is read as a HashMap. ALLJOB true stops only one project's running and queued jobs
	 * when PINProjectID (a Long) is present, and every running task when it is not. ALLJOB false
	 * stops by OBJECTID through stopJob.
	 */
	private void getStopJobInfoFromBroadCast(Intent intent) {
		/**
		 * Get map from intentbroadcast
		 */
		if (intent != null) {
			HashMap<Object, Object> map = new HashMap<>();
			Bundle bundleValue = intent.getExtras();
			if (bundleValue != null) {
				map = (HashMap<Object, Object>) bundleValue
						.getSerializable(EXTRA_JOB_TERMITATION_PARAMS);
			}
			if (map == null) {
				// Missing extras or map: nothing is stopped, and the receiver still clears the
				// termination flag afterwards.
				return;
			}

			/**
			 * If ALLJOB is true stop all running jobs
			 */
			if ((boolean) map.get("ALLJOB")) {
				/**
				 * If a project id is given, cancel only the jobs which are
				 * running for that project
				 */
				if (map.containsKey("PINProjectID")) {
					long pinProjectId = (long) map.get("PINProjectID");
					stopAllJob(pinProjectId);
				} else {
					stopAllJob();
				}
			} else {
				/**
				 * Stop particular job according.
				 */
				stopJob(map);
			}
		}
	}

	/**
	 * Together with the callers' ternary this yields the absolute difference: (2, 1) is true and
	 * gives 2-1 = 1; (1, 2) is false and gives 2-1 = 1.
	 */
	private boolean isJobSizeGreaterThenNoOfPickJob(int jobQueueSize,
			int picOffreeJob) {
		return jobQueueSize > picOffreeJob ? true : false;
	}

}
