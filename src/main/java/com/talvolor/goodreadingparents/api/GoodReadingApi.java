/*
 * Declares the Retrofit service for the parents' app, where each method maps one server endpoint
 * to an RxJava Observable. Each method is a POST to a relative path, which Retrofit resolves
 * against the base URL of the Retrofit instance that builds this interface. Most methods send a
 * single prebuilt RequestBody as the whole request body. Five methods are marked Multipart and
 * take a list of MultipartBody.Part: appendParentInfo, applyToJoin, confirmReadingEx,
 * uploadFamilyReadingPhoto and updateAvatar. Every response is read into a BaseResultEntity, whose
 * type argument names the payload class the converter fills.
 */
package com.talvolor.goodreadingparents.api;

import com.talvolor.goodreadingparents.entity.AdvertisementHomeAdvertisementEntity;
import com.talvolor.goodreadingparents.entity.BookInfoEntity;
import com.talvolor.goodreadingparents.entity.BookListListBooksEntity;
import com.talvolor.goodreadingparents.entity.BookListListCatalogsEntity;
import com.talvolor.goodreadingparents.entity.BookScanBookEntity;
import com.talvolor.goodreadingparents.entity.BookShopLoadBrAccessTokenEntity;
import com.talvolor.goodreadingparents.entity.ChatTokenEntity;
import com.talvolor.goodreadingparents.entity.ContactsAllTeacherAndParentEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyInfoEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyMoreDaysEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerIndexEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerLedgerEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerMembersEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerMonthDataDaysEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerStatEntity;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoListEntity;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoLoadEntity;
import com.talvolor.goodreadingparents.entity.HomeworkAddEntity;
import com.talvolor.goodreadingparents.entity.HomeworkListEntity;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingparents.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingparents.entity.LibraryListClassmatesEntity;
import com.talvolor.goodreadingparents.entity.LibraryListRankEntity;
import com.talvolor.goodreadingparents.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingparents.entity.ListTimeBlockEntity;
import com.talvolor.goodreadingparents.entity.NewsReadingMoreHealthEntity;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.entity.ParentListStudentEntity;
import com.talvolor.goodreadingparents.entity.ParentListTaskEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ParentMessageCenterEntity;
import com.talvolor.goodreadingparents.entity.ParentSendSmsCodeEntity;
import com.talvolor.goodreadingparents.entity.ParentSystemRequirementsEntity;
import com.talvolor.goodreadingparents.entity.ParentVerifySmsCodeEntity;
import com.talvolor.goodreadingparents.entity.ReadingAnswerEntity;
import com.talvolor.goodreadingparents.entity.ReadingConfirmEntity;
import com.talvolor.goodreadingparents.entity.ReadingLikeReadingNoteEntity;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadActivityEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadBooksEntity;
import com.talvolor.goodreadingparents.entity.ReadingReadingBooksEntity;
import com.talvolor.goodreadingparents.entity.ReadingRecordInfoEntity;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.entity.StudentHomeWorkPageEntity;
import com.talvolor.goodreadingparents.entity.StudentStudentHomeEntity;
import com.talvolor.goodreadingparents.entity.StudentTeacherActivityEntity;
import com.talvolor.goodreadingparents.entity.StudentWritingPageEntity;
import com.talvolor.goodreadingparents.entity.TimeBankCalendarEntity;
import com.talvolor.goodreadingparents.entity.TimeBankComfirmEntity;
import com.talvolor.goodreadingparents.entity.TimeBankListTimeTypeEntity;
import com.talvolor.goodreadingparents.entity.VerifyActiveCodeEntity;
import com.talvolor.goodreadingparents.entity.WritingLikeStudentWritingEntity;
import com.talvolor.goodreadingparents.entity.WritingStudentWritingDetailEntity;
import com.talvolor.goodreadingparents.entity.WritingWritingListEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit needs an rx.Observable call adapter and a converter for BaseResultEntity registered on
 * its instance, since no method returns a plain Call or ResponseBody. Several payload classes
 * serve more than one endpoint, so changing one changes parsing for all of them. ParentLoginEntity
 * backs many unrelated calls, such as confirmHomework, reportDevice, saveFamilyLedger and
 * deleteFamilyLedger. ChatTokenEntity serves both Chat calls, and HomeworkTodayEntity serves
 * previewHomework and loadHomework. Five methods return a raw BaseResultEntity, so callers get no
 * typed payload. Multipart parts carry their own names, so the Part annotations take no name.
 */
public interface GoodReadingApi {
    /**
     * 阅读记录
     */
    @POST("Reading/ListReadingRecord")
    Observable<BaseResultEntity<ReadingListReadingRecordEntity>> listReadingRecord(
            @Body RequestBody request);

    /**
     * 家庭相册列表
     */
    @POST("FamilyReadingPhoto/List")
    Observable<BaseResultEntity<FamilyReadingPhotoListEntity>> listFamilyReadingPhotos(
            @Body RequestBody request);

    /**
     * 家庭相册浏览
     */
    @POST("FamilyReadingPhoto/Load")
    Observable<BaseResultEntity<FamilyReadingPhotoLoadEntity>> loadFamilyReadingPhoto(
            @Body RequestBody request);

    /**
     * 删除家庭相册
     */
    @POST("FamilyReadingPhoto/Remove")
    Observable<BaseResultEntity> removeFamilyReadingPhoto(
            @Body RequestBody request);

    /**
     * 点赞家庭相册
     */
    @POST("FamilyReadingPhoto/LikeReadingPhoto")
    Observable<BaseResultEntity> likeFamilyReadingPhoto(
            @Body RequestBody request);

    /**
     * 获取亲子阅读
     */
    @POST("Reading/SharedReading")
    Observable<BaseResultEntity<ReadingSharedReadingEntity>> getSharedReading(
            @Body RequestBody request);

    /**
     * 正在阅读的图书列表
     */
    @POST("Reading/ReadingBooks")
    Observable<BaseResultEntity<ReadingReadingBooksEntity>> getReadingBooks(
            @Body RequestBody request);

    /**
     * 读过的图书列表
     */
    @POST("Reading/ReadBooks")
    Observable<BaseResultEntity<ReadingReadBooksEntity>> getReadBooks(
            @Body RequestBody request);

    /**
     * 消息中心
     */
    @POST("Parent/MessageCenter")
    Observable<BaseResultEntity<ParentMessageCenterEntity>> getMessageCenter(
            @Body RequestBody request);

    /**
     * 消息中心阅读
     */
    @POST("Parent/SetNotifyRead")
    Observable<BaseResultEntity> setNotifyRead(
            @Body RequestBody request);

    /**
     * 获取聊天通道令牌
     */
    @POST("Chat/Token")
    Observable<BaseResultEntity<ChatTokenEntity>> getChatToken(
            @Body RequestBody request);

    /**
     * 成员信息
     */
    @POST("Chat/MemberInfo")
    Observable<BaseResultEntity<ChatTokenEntity>> getChatMemberInfo(
            @Body RequestBody request);

    /**
     * 获取阅读问答
     */
    @POST("Reading/Answer")
    Observable<BaseResultEntity<ReadingAnswerEntity>> getReadingAnswer(
            @Body RequestBody request);

    /**
     * 发送阅读问答
     */
    @POST("Reading/SendAnswer")
    Observable<BaseResultEntity<ParentLoginEntity>> sendReadingAnswer(
            @Body RequestBody request);


    /**
     * 学生首页，老师动态
     */
    @POST("Student/TeacherActivity")
    Observable<BaseResultEntity<StudentTeacherActivityEntity>> getStudentTeacherActivity(
            @Body RequestBody request);

    /**
     * 学生首页
     */
    @POST("Student/StudentHome")
    Observable<BaseResultEntity<StudentStudentHomeEntity>> getStudentHome(
            @Body RequestBody request);

    /**
     * 学生首页，作业页面
     */
    @POST("Student/HomeworkPage")
    Observable<BaseResultEntity<StudentHomeWorkPageEntity>> getStudentHomeworkPage(
            @Body RequestBody request);

    /**
     * 学生作文页面
     */
    @POST("Student/WritingPage")
    Observable<BaseResultEntity<StudentWritingPageEntity>> listWritings(
            @Body RequestBody request);

    /**
     * 作文列表
     */
    @POST("Writing/WritingList")
    Observable<BaseResultEntity<WritingWritingListEntity>> listWritings2(
            @Body RequestBody request);

    /***
     * 作文详情
     */
    @POST("Writing/StudentWritingDetail")
    Observable<BaseResultEntity<WritingStudentWritingDetailEntity>> getStudentWritingDetail(
            @Body RequestBody request);

    /**
     * 点赞作文
     */
    @POST("Writing/LikeStudentWriting")
    Observable<BaseResultEntity<WritingLikeStudentWritingEntity>> likeStudentWriting(
            @Body RequestBody request);

    /**
     * 评论作文
     */
    @POST("Writing/CommentWriting")
    Observable<BaseResultEntity<BaseResultEntity>> commentWriting(
            @Body RequestBody request);

    /**
     * 作业预览
     */
    @POST("Homework/Preview")
    Observable<BaseResultEntity<HomeworkTodayEntity>> previewHomework(
            @Body RequestBody request);

    /**
     * 添加作业
     */
    @POST("Homework/Add")
    Observable<BaseResultEntity<HomeworkAddEntity>> addHomework(
            @Body RequestBody request);

    /**
     * 确认作业内容
     */
    @POST("Homework/ConfirmHomework")
    Observable<BaseResultEntity<ParentLoginEntity>> confirmHomework(
            @Body RequestBody request);

    /**
     * 作业列表
     */
    @POST("Homework/List")
    Observable<BaseResultEntity<HomeworkListEntity>> listHomework(
            @Body RequestBody request);

    /**
     * 上报设备
     */
    @POST("Device/Report")
    Observable<BaseResultEntity<ParentLoginEntity>> reportDevice(
            @Body RequestBody request);

    /**
     * 完善家长资料
     */
    @Multipart
    @POST("Parent/AppendInfo")
    Observable<BaseResultEntity<ParentLoginEntity>> appendParentInfo(
            @Part List<MultipartBody.Part> request);

    /**
     * 加载作业
     */
    @POST("Homework/Load")
    Observable<BaseResultEntity<HomeworkTodayEntity>> loadHomework(
            @Body RequestBody request);

    /**
     * 家长微信绑定
     */
    @POST("Parent/WinxinBind")
    Observable<BaseResultEntity<BaseResultEntity>> bindWeixin(
            @Body RequestBody request);

    /**
     * 家长微信解除绑定
     */
    @POST("Parent/WinxinUnBind")
    Observable<BaseResultEntity<BaseResultEntity>> unbindWeixin(
            @Body RequestBody request);

    /**
     * 获取老师和家长的联系人名单
     */
    @POST("Contacts/AllTeacherAndParent")
    Observable<BaseResultEntity<ContactsAllTeacherAndParentEntity>> getAllTeacherAndParent(
            @Body RequestBody request);

    /**
     * 解绑学生
     */
    @POST("Parent/UnbindStudent")
    Observable<BaseResultEntity<ParentLoginEntity>> unbindStudent(
            @Body RequestBody request);

    /**
     * 获取首页广告
     */
    @POST("Advertisement/HomeAdvertisement")
    Observable<BaseResultEntity<AdvertisementHomeAdvertisementEntity>> getHomeAdvertisement(
            @Body RequestBody request);

    /**
     * 获取时间类型列表
     */
    @POST("TimeBank/ListTimeType")
    Observable<BaseResultEntity<TimeBankListTimeTypeEntity>> listTimeBankTypes(
            @Body RequestBody request);

    /**
     * 时间片段记录
     */
    @POST("TimeBank/ListTimeBlock")
    Observable<BaseResultEntity<ListTimeBlockEntity>> listTimeBlocks(
            @Body RequestBody request);

    /**
     * 确认时间片段
     */
    @POST("TimeBank/TimeBankComfirm")
    Observable<BaseResultEntity<TimeBankComfirmEntity>> confirmTimeBank(
            @Body RequestBody request);

    /**
     * 时间银行日历
     */
    @POST("TimeBank/TimeBankCalendar")
    Observable<BaseResultEntity<TimeBankCalendarEntity>> getTimeBankCalendar(
            @Body RequestBody request);

    /**
     * 广告阅读或关闭
     */
    @POST("Advertisement/ReadOrCloseAdvertisement")
    Observable<BaseResultEntity<ParentLoginEntity>> readOrCloseAdvertisement(
            @Body RequestBody request);

    /**
     * 评论家庭阅读相册
     */
    @POST("FamilyReadingPhoto/CommentFamilyReadingPhoto")
    Observable<BaseResultEntity<ParentLoginEntity>> commentFamilyReadingPhoto(
            @Body RequestBody request);

    /**
     * 获取书店访问令牌
     */
    @POST("Parent/LoadBrAccessToken")
    Observable<BaseResultEntity<BookShopLoadBrAccessTokenEntity>> loadBrAccessToken(
            @Body RequestBody request);

    /**
     * 获取系统要求
     */
    @POST("Parent/SystemRequirements")
    Observable<BaseResultEntity<ParentSystemRequirementsEntity>> getSystemRequirements(
            @Body RequestBody request);

    /**
     * 阅读更多健康
     */
    @POST("News/ReadingMoreHealth")
    Observable<BaseResultEntity<NewsReadingMoreHealthEntity>> getReadingMoreHealth(
            @Body RequestBody request);

    /**
     * 验证设备口令
     */
    @POST("Device/VerifyToken")
    Observable<BaseResultEntity<ParentLoginEntity>> verifyDeviceToken(
            @Body RequestBody request);

    /**
     * 申请加入
     */
    @Multipart
    @POST("Parent/ApplicationToJoin")
    Observable<BaseResultEntity<ParentLoginEntity>> applyToJoin(
            @Part List<MultipartBody.Part> request);

    /**
     * 更新设备口令
     */
    @POST("Device/UpdateDeviceToken")
    Observable<BaseResultEntity<ParentLoginEntity>> updateDeviceToken(
            @Body RequestBody request);

    /**
     * 扩展阅读打卡
     */
    @Multipart
    @POST("Reading/ConfirmEx")
    Observable<BaseResultEntity<ReadingConfirmEntity>> confirmReadingEx(
            @Part List<MultipartBody.Part> request);

    /**
     * 发送验证码短信
     */
    @POST("Parent/SendSmsCode")
    Observable<BaseResultEntity<ParentSendSmsCodeEntity>> sendSmsCode(
            @Body RequestBody request);

    /**
     * 上传到家庭相册
     */
    @Multipart
    @POST("FamilyReadingPhoto/Upload")
    Observable<BaseResultEntity<ParentLoginEntity>> uploadFamilyReadingPhoto(
            @Part List<MultipartBody.Part> request);

    /**
     * 验证短信
     */
    @POST("Parent/VerifySmsCode")
    Observable<BaseResultEntity<ParentVerifySmsCodeEntity>> verifySmsCode(
            @Body RequestBody request);

    /**
     * 更新头像
     */
    @Multipart
    @POST("Parent/UpdateAvatar")
    Observable<BaseResultEntity<ParentLoginEntity>> updateAvatar(
            @Part List<MultipartBody.Part> request);

    /**
     * 登录
     */
    @POST("Parent/Login")
    Observable<BaseResultEntity<ParentLoginEntity>> login(
            @Body RequestBody request);

    /**
     * 首页
     */
    @POST("Parent/Home")
    Observable<BaseResultEntity<ParentHomeEntity>> getParentHome(
            @Body RequestBody request);

    /**
     * 验证激活码
     */
    @POST("Parent/VerifyActiveCode")
    Observable<BaseResultEntity<VerifyActiveCodeEntity>> verifyActiveCode(
            @Body RequestBody request);

    /**
     * 关联学生
     */
    @POST("Parent/RelateStudent")
    Observable<BaseResultEntity<ParentLoginEntity>> relateStudent(
            @Body RequestBody request);

    /**
     * 任务列表
     */
    @POST("Parent/ListTask")
    Observable<BaseResultEntity<ParentListTaskEntity>> listParentTasks(
            @Body RequestBody request);

    /**
     * 孩子列表
     */
    @POST("Parent/ListStudents")
    Observable<BaseResultEntity<ParentListStudentEntity>> listStudents(
            @Body RequestBody request);

    /**
     * 切换班级
     */
    @POST("Parent/ShiftClass")
    Observable<BaseResultEntity<ParentLoginEntity>> shiftClass(
            @Body RequestBody request);

    /**
     * 书籍信息
     */
    @POST("Book/BookInfo")
    Observable<BaseResultEntity<BookInfoEntity>> getBookInfo(
            @Body RequestBody request);

    /**
     * 扫描书籍
     */
    @POST("Book/ScanBook")
    Observable<BaseResultEntity<BookScanBookEntity>> scanBook(
            @Body RequestBody request);

    /***
     * 上架书籍
     */
    @POST("Book/UpShelve")
    Observable<BaseResultEntity> upShelveBook(
            @Body RequestBody request);

    /***
     * 下架书籍
     */
    @POST("Book/UnShelve")
    Observable<BaseResultEntity> unShelveBook(
            @Body RequestBody request);

    /**
     * 增加标签
     */
    @POST("Book/AddTag")
    Observable<BaseResultEntity<BookScanBookEntity.TagsBean>> addBookTag(
            @Body RequestBody request);

    /**
     * 书单分类
     */
    @POST("BookList/ListCatalogs")
    Observable<BaseResultEntity<BookListListCatalogsEntity>> listBookCatalogs(
            @Body RequestBody request);

    /**
     * 书单书籍列表
     */
    @POST("BookList/ListBooks")
    Observable<BaseResultEntity<BookListListBooksEntity>> listBookListBooks(
            @Body RequestBody request);

    /**
     * 得到书籍列表
     */
    @POST("Library/ListBooks")
    Observable<BaseResultEntity<LibraryListBooksEntity>> listLibraryBooks(
            @Body RequestBody request);

    /**
     * 图书标签
     */
    @POST("Library/ListTags")
    Observable<BaseResultEntity<LibraryListTagsEntity>> listLibraryTags(
            @Body RequestBody request);

    /**
     * 排名
     */
    @POST("Library/ListRank")
    Observable<BaseResultEntity<LibraryListRankEntity>> listLibraryRank(
            @Body RequestBody request);

    /**
     * 同学列表
     */
    @POST("Library/ListClassmates")
    Observable<BaseResultEntity<LibraryListClassmatesEntity>> listLibraryClassmates(
            @Body RequestBody request);

    /**
     * 获取阅读打卡信息
     */
    @POST("Reading/RecordInfo")
    Observable<BaseResultEntity<ReadingRecordInfoEntity>> getReadingRecordInfo(
            @Body RequestBody request);

    /**
     * 点赞阅读打卡
     */
    @POST("Reading/LikeReadingNote")
    Observable<BaseResultEntity<ReadingLikeReadingNoteEntity>> likeReadingNote(
            @Body RequestBody request);

    /**
     * 阅读活动
     */
    @POST("Reading/ReadActivity")
    Observable<BaseResultEntity<ReadingReadActivityEntity>> getReadActivity(
            @Body RequestBody request);

    /**
     * 家庭账本首页
     */
    @POST("FamilyLedger/Index")
    Observable<BaseResultEntity<FamilyLedgerIndexEntity>> getFamilyLedgerIndex(
            @Body RequestBody request);

    /**
     * 家庭账本有记录的日期
     */
    @POST("FamilyLedger/MonthDataDays")
    Observable<BaseResultEntity<FamilyLedgerMonthDataDaysEntity>> getFamilyLedgerMonthDataDays(
            @Body RequestBody request);

    /**
     * 家庭账本动态
     */
    @POST("FamilyLedger/FamilyInfo")
    Observable<BaseResultEntity<FamilyLedgerFamilyInfoEntity>> getFamilyLedgerFamilyInfo(
            @Body RequestBody request);

    /**
     * 家庭账本动态，更多日期
     */
    @POST("FamilyLedger/FamilyMoreDays")
    Observable<BaseResultEntity<FamilyLedgerFamilyMoreDaysEntity>> getFamilyLedgerFamilyMoreDays(
            @Body RequestBody request);

    /**
     * 家庭成员账本动态
     */
    @POST("FamilyLedger/MemberInfo")
    Observable<BaseResultEntity<FamilyLedgerFamilyInfoEntity>> getFamilyLedgerMemberInfo(
            @Body RequestBody request);

    /**
     * 家庭成员账本动态，更多日期
     */
    @POST("FamilyLedger/MemberMoreDays")
    Observable<BaseResultEntity<FamilyLedgerFamilyMoreDaysEntity>> getFamilyLedgerMemberMoreDays(
            @Body RequestBody request);

    /**
     * 家庭账本统计
     */
    @POST("FamilyLedger/Stat")
    Observable<BaseResultEntity<FamilyLedgerStatEntity>> getFamilyLedgerStat(
            @Body RequestBody request);

    /**
     * 家庭成员
     */
    @POST("FamilyLedger/Members")
    Observable<BaseResultEntity<FamilyLedgerMembersEntity>> listFamilyLedgerMembers(
            @Body RequestBody request);

    /**
     * 保存账目
     */
    @POST("FamilyLedger/Save")
    Observable<BaseResultEntity<ParentLoginEntity>> saveFamilyLedger(
            @Body RequestBody request);

    /**
     * 账目详情
     */
    @POST("FamilyLedger/Ledger")
    Observable<BaseResultEntity<FamilyLedgerLedgerEntity>> getFamilyLedger(
            @Body RequestBody request);

    /**
     * 删除账目
     */
    @POST("FamilyLedger/Delete")
    Observable<BaseResultEntity<ParentLoginEntity>> deleteFamilyLedger(
            @Body RequestBody request);
}
